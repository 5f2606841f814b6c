package net.syravo.jobs;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import java.util.Calendar;

import net.syravo.data.ReminderTime;
import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.goals.Goal;
import net.syravo.managers.GoalManager;
import net.syravo.managers.ServiceLocator;
import net.syravo.utils.AnalyticsTracker;
import net.syravo.utils.NotificationHelper;

/**
 * Shows the reminder for the one goal named by the GOAL_ID extra.
 */
public class GoalNotificationJob extends JobIntentService {

    public static void enqueue(Context context, Intent intent) {
        // Job id 201 belongs to this service. The other jobs use 200 and 100, and the ids must
        // stay distinct.
        enqueueWork(context, GoalNotificationJob.class, 201, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Extract id from intent
        long goalId = intent.getLongExtra("GOAL_ID", -1);
        // A missing extra yields -1, so nothing is shown, but the processed event below is still
        // logged.
        if (goalId != -1) {

            GoalManager goalManager = ServiceLocator.getInstance().getGoalManager();
            Goal goal = ServiceLocator.getInstance().getTagManager().getGoal(goalId);
            if (goal != null && goal.isActive()) {
                if (goalManager.shouldNotify(goal)) {
                    // Show notification
                    Calendar calendar = Calendar.getInstance();
                    ReminderTime reminderTime = new ReminderTime();
                    reminderTime.setCalendar(calendar);
                    NotificationHelper.showGoalNotification(this, goal, reminderTime);
                }

                // An existing active goal is marked as shown even when shouldNotify turned it
                // down.
                goalManager.markNotificationShown(goal);
            }
        }

        AnalyticsTracker.logEvent(AnalyticsEvent.GOAL_SHOW_NOTIFICATION_BROADCAST_PROCESSED);
    }
}
