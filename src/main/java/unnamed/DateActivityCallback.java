package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.syravo.views.custom.HeaderView;

/**
 * Listener of the new-milestone date screen: back closes it; a flow that returns with a saved
 * milestone closes this screen too.
 */
public class DateActivityCallback implements HeaderView.OnBackClickListener, ActivityResultCallback<ActivityResult> {

    private final Activity activity;

    public DateActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, result.getData());
            activity.finish();
        }
    }
}
