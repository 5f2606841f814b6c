/*
 * Waits for a loaded goal and, when one arrives, cancels its notification through
 * NotificationHelper; in every case it then ends the broadcast's pending result.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import net.syravo.callback.ValueListener;
import net.syravo.g.goals.Goal;
import net.syravo.util.NotificationHelper;

/**
 * Removes the notification of the loaded goal and finishes the broadcast.
 */
public class GoalDismissCallback implements ValueListener<Goal> {

    private final Context context;
    private final BroadcastReceiver.PendingResult pendingResult;

    public GoalDismissCallback(Context context, BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.pendingResult = pendingResult;
    }

    @Override
    public void onValue(Goal goal) {
        try {
            if (goal != null) {
                NotificationHelper.cancelGoalNotification(context, goal);
            }
        } finally {
            // Runs in finally, so the broadcast is finished even when no goal was found or
            // cancelling throws.
            pendingResult.finish();
        }
    }
}
