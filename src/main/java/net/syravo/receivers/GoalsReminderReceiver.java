/*
 * Starts the goal reminder chain: reads the goal id, keeps the broadcast alive with goAsync, and
 * loads the goal, handing a GoalLoadCallback that eventually finishes it.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.presenter.MainPresenterView;
import net.syravo.presenter.Modules;

public class GoalsReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long goalId = intent.getLongExtra("GOAL_ID", -1);
        // A missing GOAL_ID reads as -1, so nothing is loaded and goAsync is not called.
        if (goalId != -1) {
            PendingResult pendingResult = goAsync();
            MainPresenterView presenter = Modules.getInstance().getMainModule();
            Modules.getInstance().getEntryModule().getGoalById(goalId, new GoalLoadCallback(GoalsReminderReceiver.this, presenter, context, pendingResult));
        }
    }
}
