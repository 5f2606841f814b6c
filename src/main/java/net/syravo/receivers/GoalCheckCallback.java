/*
 * Receives whether an active goal still needs a reminder, and if so posts a goal reminder
 * notification dated now. In both cases it then has the presenter schedule the goal's next alarm
 * 30 minutes out, passing a FinishCallback.
 */
package net.syravo.receivers;

import android.text.format.DateUtils;

import java.util.Calendar;

import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntry;
import net.syravo.g.goals.Goal;
import net.syravo.util.NotificationHelper;

class GoalCheckCallback implements ValueListener<Boolean> {

    final GoalLoadCallback goalLoadCallback;
    final Goal goal;

    GoalCheckCallback(GoalLoadCallback goalLoadCallback, Goal value) {
        this.goalLoadCallback = goalLoadCallback;
        this.goal = value;
    }

    @Override
    public void onValue(Boolean shouldRemind) {
        if (shouldRemind) {
            Calendar calendar = Calendar.getInstance();
            DayEntry entry = new DayEntry();
            entry.setDateTime(calendar);
            NotificationHelper.showGoalReminderNotification(goalLoadCallback.context, goal, entry);
        }
        // 30 * 60000 = 1800000 ms; the broadcast's PendingResult is finished by FinishCallback
        // only after scheduling runs.
        goalLoadCallback.presenter.scheduleGoalAlarm(goal, 30 * DateUtils.MINUTE_IN_MILLIS, new FinishCallback(GoalCheckCallback.this));
    }
}
