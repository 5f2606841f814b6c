/*
 * Second step of the goal reminder chain: takes the goal loaded by GoalsReminderReceiver and, if
 * it exists and is active with a reminder, asks the presenter whether it is incomplete via
 * GoalCheckCallback; otherwise it finishes the broadcast right away.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;

import net.syravo.callback.ValueListener;
import net.syravo.g.goals.Goal;
import net.syravo.presenter.MainPresenterView;

class GoalLoadCallback implements ValueListener<Goal> {

    final MainPresenterView presenter;
    final Context context;
    /**
     * Carried forward to FinishCallback, which finishes it on the reminder path; the
     * goalsReminderReceiver constructor argument is not stored.
     */
    final BroadcastReceiver.PendingResult pendingResult;

    GoalLoadCallback(GoalsReminderReceiver goalsReminderReceiver, MainPresenterView mainModule, Context context, BroadcastReceiver.PendingResult pendingResult) {
        this.presenter = mainModule;
        this.context = context;
        this.pendingResult = pendingResult;
    }

    @Override
    public void onValue(Goal value) {
        if (value != null && value.isActiveWithReminder()) {
            presenter.isGoalIncomplete(value, new GoalCheckCallback(GoalLoadCallback.this, value));
        } else {
            pendingResult.finish();
        }
    }
}
