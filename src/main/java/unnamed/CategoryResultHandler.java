package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * When the new-milestone flow started from the categories screen ends with a saved milestone,
 * the categories screen closes with that result too. The header's back arrow leaves the screen.
 */
public class CategoryResultHandler implements ActivityResultCallback<ActivityResult>, net.syravo.views.custom.HeaderView.OnBackClickListener {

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

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
