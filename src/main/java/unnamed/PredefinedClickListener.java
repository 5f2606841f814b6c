package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.syravo.data.milestones.PredefinedMilestone;
import net.syravo.views.custom.HeaderView;

/**
 * Listener of the predefined-milestone screen: back closes it, a tapped row becomes the selected
 * milestone, and a flow that returns with a saved milestone closes this screen too.
 */
public class PredefinedClickListener implements HeaderView.OnBackClickListener, ActivityResultCallback<ActivityResult> {

    private final Activity activity;

    public PredefinedClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    public void onMilestoneSelected(PredefinedMilestone milestone) {
        ((MilestonePresenterImpl) ServiceLocator.get(MilestonePresenter.class)).setPredefinedMilestone(milestone);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, result.getData());
            activity.finish();
        }
    }
}
