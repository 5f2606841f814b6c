/*
 * Passes the ActivityResult of a screen started for a result, unchanged, to the target object
 * given at construction.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Hands an activity result to the presenter that started the screen.
 */
public class ResultCallbackAdapter implements ActivityResultCallback<ActivityResult> {
    public final int index;
    public final Object target;

    public ResultCallbackAdapter(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only a DebugGeneratePresenter target gets the result; any other target gets nothing, and
        // no error is raised.
        if (target instanceof DebugGeneratePresenter) {
            ((DebugGeneratePresenter) target).onActivityResult(result);
        }
    }
}
