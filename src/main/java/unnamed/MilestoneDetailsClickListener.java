package unnamed;

import android.view.View;

import net.syravo.activities.MilestoneDetailsActivity;

/** Milestone details: 0 and 1 the share icons share the milestone, 2 the premium tag opens the premium screen. */
public class MilestoneDetailsClickListener implements View.OnClickListener {
    public final MilestoneDetailsActivity activity;
    public final int kind;

    public MilestoneDetailsClickListener(MilestoneDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            net.syravo.util.PremiumScreenLauncher.openSubscriptionScreen(activity, "milestone_detail");
        } else {
            activity.loadMilestoneForShare();
        }
    }
}
