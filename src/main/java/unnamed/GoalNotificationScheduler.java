package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import net.syravo.R;

/**
 * Test goal notifications of the notifications debug screen: one goal reminder notification for
 * the goal data (its id is the notification id), on the goal reminder channel.
 */
public final class GoalNotificationScheduler {

    private GoalNotificationScheduler() {
    }

    public static void schedule(Context context, GoalData goal, int index) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_goal_reminder_v2")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(String.valueOf(goal.title))
                .setContentText("Goal reminder " + (index + 1) + " - " + goal.duration + " days")
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify("goal_test", ((Number) goal.goalId).intValue(), builder.build());
    }
}
