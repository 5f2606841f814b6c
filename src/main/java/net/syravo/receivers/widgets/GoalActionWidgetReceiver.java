package net.syravo.receivers.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import java.time.LocalDateTime;

import lb.Goal;

import net.syravo.modules.ModuleManager;
import net.syravo.modules.WidgetModule;
import net.syravo.modules.GoalModule;

import rc.Reporter;

import tc.TickCallback;
import tc.ResultCallback;

import wc.BroadcastFinisher;

import yd.GoalTicker;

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
				Reporter.logException(new RuntimeException("Missing extras. Should not happen!"));
				return;
			}

			// Without GOAL_ID nothing happens and goAsync is never called, so the broadcast ends
			// when onReceive returns.
			if (extras.containsKey("GOAL_ID")) {
				long goalId = extras.getLong("GOAL_ID");
				// Keeps the broadcast alive after onReceive returns; pendingResult is finished
				// only after the goal is ticked and the widgets are refreshed.
				final PendingResult pendingResult = goAsync();
				ModuleManager.getModule(GoalModule.class).findGoal(goalId, new ResultCallback<Goal>() {
					@Override
					public void onResult(Goal result) {
						new GoalTicker(context)
								.tickGoal(
										result, LocalDateTime.now(), "widget", true, new TickCallback() {
											@Override
											public void onFinished() {
												Reporter.logEvent("widget_clicked_goals_tick");
												// Refresh the widgets, then release the async broadcast
												ModuleManager.getModule(WidgetModule.class).updateWidgets(() -> BroadcastFinisher.finish(pendingResult));
											}
										}
								);
					}
				});
			}
		} else {
			// This should never happen
			Reporter.logException(new RuntimeException("Wrong action invoked. Should not happen!"));
		}
	}

}
