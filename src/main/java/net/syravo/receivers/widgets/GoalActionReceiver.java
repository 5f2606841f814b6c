/*
 * Handles goal actions sent as broadcasts from a widget or a notification, and looks each goal up
 * by id through the entry module from ServiceLocator. Check actions from both sources go through
 * checkGoal, which differs only in the widget flag and the analytics label it passes on. Dismiss
 * actions use a GoalDismissCallback instead. When GOAL_ID is present, the code calls goAsync and
 * hands the PendingResult to the callback that receives the goal. When GOAL_ID is absent, a
 * message is logged and nothing else happens.
 */
package net.syravo.receivers.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.GoalCheckCallback;
import unnamed.GoalDismissCallback;
import unnamed.Analytics;
import net.syravo.util.AppLogger;
import unnamed.ServiceLocator;

public class GoalActionReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
        if ("net.syravo.broadcast.widget.goal_check".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            checkGoal(context, extras, true, "widget");
        } else if ("net.syravo.broadcast.notification.goal_check".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            checkGoal(context, extras, false, "notification");
        } else if ("net.syravo.broadcast.notification.goal_dismiss".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey("GOAL_ID")) {
                long goalId = extras.getLong("GOAL_ID");
                PendingResult pendingResult = goAsync();
                ServiceLocator.getInstance().getEntryModule()
                        .getGoalById(goalId, new GoalDismissCallback(context, pendingResult));
            } else {
                Analytics.logMessage("Goal dismiss action received without goal id. Ignoring.");
            }
        } else {
            AppLogger.logError("Wrong action invoked. Should not happen!");
        }
    }

	public final void checkGoal(Context context, Bundle extras, boolean isGoalFromWidget, String chosenReminderTypeAnalytics) {
        if (extras != null && extras.containsKey("GOAL_ID")) {
            long goalId = extras.getLong("GOAL_ID");
            boolean shouldDismissNotification = extras.getBoolean("SHOULD_DISMISS_NOTIFICATION", false);
            // goAsync is valid only while onReceive runs, so checkGoal must be called from there.
            // When the id is missing, goAsync is never called and the broadcast finishes normally.
            PendingResult pendingResult = goAsync();
            ServiceLocator.getInstance().getEntryModule()
                    .getGoalById(goalId, new GoalCheckCallback(context, chosenReminderTypeAnalytics, isGoalFromWidget, shouldDismissNotification, pendingResult));
        } else {
            Analytics.logMessage("Goal check action received without goal id. Ignoring.");
        }
    }
}
