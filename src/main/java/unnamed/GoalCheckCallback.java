package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Collections;

import net.syravo.activities.SelectMoodActivity;
import net.syravo.callback.ValueListener;
import net.syravo.g.goals.Goal;
import net.syravo.model.DayEntry;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;

/**
 * Checks a goal from a widget or a notification: a goal is met by an entry that holds its
 * activity, so a new entry for now with the goal's activity is opened in the mood picker. The
 * goal notification is removed when asked, and the broadcast is finished.
 */
public class GoalCheckCallback implements ValueListener<Goal> {

    private final Context context;
    private final String source;
    private final boolean isGoalFromWidget;
    private final boolean shouldDismissNotification;
    private final BroadcastReceiver.PendingResult pendingResult;

    public GoalCheckCallback(Context context, String source, boolean isGoalFromWidget, boolean shouldDismissNotification,
                             BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.source = source;
        this.isGoalFromWidget = isGoalFromWidget;
        this.shouldDismissNotification = shouldDismissNotification;
        this.pendingResult = pendingResult;
    }

    @Override
    public void onValue(Goal goal) {
        try {
            if (goal != null) {
                if (shouldDismissNotification) {
                    NotificationHelper.cancelGoalNotification(context, goal);
                }
                DayEntry entry = new DayEntry();
                entry.setDateTime(Calendar.getInstance());
                if (goal.getTag() != null) {
                    entry.setTags(Collections.singletonList(goal.getTag()));
                }
                Intent intent = new Intent(context, SelectMoodActivity.class);
                intent.putExtra("DAY_ENTRY", entry);
                intent.putExtra("IS_OPENED_FROM_GOALS_NOTIFICATION", !isGoalFromWidget);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                AppLogger.logInfo("goal_checked_" + source);
            }
        } finally {
            pendingResult.finish();
        }
    }
}
