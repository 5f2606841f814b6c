package unnamed;

import android.app.Activity;
import android.content.Intent;

import net.syravo.data.milestones.Milestone;

/**
 * 14: the end of the new-milestone flow. A saved milestone finishes the screen with its id (the
 * milestones list highlights it); a failure is logged and the button can be pressed again.
 */
public class FailureCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public FailureCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        if (target instanceof Activity && result instanceof Milestone) {
            Activity screen = (Activity) target;
            Intent resultData = new Intent();
            resultData.putExtra("MILESTONE_ID_TO_HIGHLIGHT", ((Milestone) result).id);
            screen.setResult(Activity.RESULT_OK, resultData);
            screen.finish();
        }
    }

    public void onFailure(String message) {
        Analytics.logException(new RuntimeException(message));
        if (target instanceof net.syravo.activities.NewMilestoneAnniversaryActivity) {
            ((NewMilestoneAnniversaryBinding) ((net.syravo.activities.NewMilestoneAnniversaryActivity) target).binding)
                    .buttonPrimary.setEnabled(true);
        }
    }
}
