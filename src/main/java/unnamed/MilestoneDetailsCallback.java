/*
 * Routes the milestone details screen's actions back to that screen. Back uses the activity's own
 * back handling. Any result from a launched screen reloads the milestone. The premium box opens
 * the subscription screen with the milestone_detail source, and delete asks for confirmation
 * first.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import net.syravo.activities.MilestoneDetailsActivity;
import net.syravo.views.custom.HeaderView;

/**
 * The milestone details screen's callbacks: the header's back arrow, a result from the settings
 * screen (reload), and the locked milestone's premium box and delete button.
 */
public class MilestoneDetailsCallback implements HeaderView.OnBackClickListener, ActivityResultCallback<Object> {
    public final MilestoneDetailsActivity activity;

    public MilestoneDetailsCallback(MilestoneDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onActivityResult(Object result) {
        // The result object is ignored, so any returned result, even a cancelled one, triggers a
        // reload.
        activity.loadMilestone();
    }

    public void onPremiumClicked() {
        net.syravo.util.PremiumScreenLauncher.openSubscriptionScreen(activity, "milestone_detail");
    }

    public void onDeleteClicked() {
        // Deletion runs only from the positive button. It casts the activity's presenter to
        // MilestonesManagerImpl, and the activity finishes once the delete callback reports,
        // whatever it reports. Cancel only dismisses the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(net.syravo.R.string.milestone_delete_question)
                .setPositiveButton(net.syravo.R.string.delete, (dialog, which) ->
                        ((MilestonesManagerImpl) activity.presenter).deleteMilestone(activity.milestoneId, result -> activity.finish()))
                .setNegativeButton(net.syravo.R.string.cancel, null).show();
    }
}
