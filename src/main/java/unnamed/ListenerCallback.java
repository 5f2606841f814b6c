package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.syravo.views.custom.HeaderView;

import net.syravo.activities.MilestonesListActivity;

/**
 * The milestones list's listener: the header's back arrow closes the screen, a milestone flow
 * that returns reloads the list, highlighting the milestone it saved.
 */
public class ListenerCallback implements HeaderView.OnBackClickListener, ActivityResultCallback<ActivityResult> {

    private final MilestonesListActivity activity;

    public ListenerCallback(MilestonesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    /** A tapped milestone opens its details. */
    public void onMilestoneClicked(net.syravo.data.milestones.Milestone milestone) {
        activity.startActivity(new android.content.Intent(activity, net.syravo.activities.MilestoneDetailsActivity.class)
                .putExtra("MILESTONE_ID", milestone.id)
                .putExtra("SOURCE", "milestones_list"));
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getData() != null) {
            // A saved new milestone is highlighted.
            activity.highlightMilestoneId = result.getData().getLongExtra("MILESTONE_ID_TO_HIGHLIGHT", activity.highlightMilestoneId);
        }
        activity.loadMilestones();
    }
}
