package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.syravo.views.custom.HeaderView;

/**
 * Listener of a new-milestone screen: back closes it; when the next screen of the flow returns
 * with a saved milestone, this one closes with that result too.
 */
public class NameActivityCallback implements HeaderView.OnBackClickListener, ActivityResultCallback<ActivityResult> {

    private final Activity activity;

    public NameActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    /** The typed name goes into the new milestone's data. */
    public void onNameChanged(String name) {
        ((MilestonePresenterImpl) ServiceLocator.get(MilestonePresenter.class)).setName(name);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, result.getData());
            activity.finish();
        }
    }
}
