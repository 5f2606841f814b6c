package unnamed;

import net.syravo.activities.MilestoneDetailsActivity;

/** 8: the milestone details screen is ready for its UI (the base class's onReadyForUi). */
public class ReadyAction implements Runnable {
    public final int kind;
    public final MilestoneDetailsActivity activity;

    public ReadyAction(int kind, MilestoneDetailsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        MilestoneDetailsActivity.callSuperOnReadyForUi(activity);
    }
}
