package net.syravo.jobs;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import androidx.core.app.JobIntentService;

import java.util.Calendar;

import net.syravo.callback.SimpleCallback;
import net.syravo.database.Database;
import net.syravo.g.goals.Goal;
import net.syravo.model.DayEntry;
import net.syravo.presenter.MainPresenterView;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;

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

            MainPresenterView goalManager = Modules.getInstance().getMainModule();
            Goal goal = new Database.GoalByIdLoadTask(null).doInBackground(goalId);
            if (goal != null && goal.isActive()) {
                goalManager.isGoalIncomplete(goal, shouldNotify -> {
                    if (shouldNotify) {
                        // Show notification
                        DayEntry entry = new DayEntry();
                        entry.setDateTime(Calendar.getInstance());
                        NotificationHelper.showGoalReminderNotification(this, goal, entry);
                    }
                });

                // An existing active goal gets its next reminder even when shouldNotify turned
                // this one down: the 30 minutes are a margin, the alarm goes to the goal's own
                // time on the first repeat day more than 30 minutes ahead.
                goalManager.scheduleGoalAlarm(goal, 30 * DateUtils.MINUTE_IN_MILLIS, SimpleCallback.NO_OP);
            }
        }

        AppLogger.logInfo("goal_show_notification_broadcast_processed");
    }
}
