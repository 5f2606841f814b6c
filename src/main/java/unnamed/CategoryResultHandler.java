package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * When the new-milestone flow started from the categories screen ends with a saved milestone,
 * the categories screen closes with that result too.
 */
public class CategoryResultHandler implements ActivityResultCallback<ActivityResult> {

    private final Activity activity;

    public CategoryResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, result.getData());
            activity.finish();
        }
    }
}
