package net.syravo.receivers.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import java.time.LocalDateTime;

import net.syravo.callback.ValueListener;
import net.syravo.g.goals.Goal;

import net.syravo.presenter.Modules;

import unnamed.Analytics;
import unnamed.GoalCheckCallback;


/**
 * Ticks a goal from a widget tap; any action other than goal_check is logged as an error.
 */
public class GoalActionWidgetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("net.syravo.broadcast.widget.goal_check".equals(intent.getAction())) {
			BaseBundle extras = intent.getExtras();
			if (extras == null) {
				// This should never happen
				Analytics.logException(new RuntimeException("Missing extras. Should not happen!"));
				return;
			}

			// Without GOAL_ID nothing happens and goAsync is never called, so the broadcast ends
			// when onReceive returns.
			if (extras.containsKey("GOAL_ID")) {
				long goalId = extras.getLong("GOAL_ID");
				// Keeps the broadcast alive after onReceive returns; pendingResult is finished
				// only after the goal is ticked.
				final PendingResult pendingResult = goAsync();
				Modules.getInstance().getEntryModule().getGoalById(goalId, new ValueListener<Goal>() {
					@Override
					public void onValue(Goal result) {
						// Ticks the goal and releases the async broadcast
						new GoalCheckCallback(context, "widget", true, false, pendingResult).onValue(result);
						Analytics.logEvent("widget_clicked_goals_tick");
					}
				});
			}
		} else {
			// This should never happen
			Analytics.logException(new RuntimeException("Wrong action invoked. Should not happen!"));
		}
	}

}
