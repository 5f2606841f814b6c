/*
 * Binds the widget's remote views in two stages. The open-screen click and a hidden check button
 * are set at once; then the active goals load asynchronously and fill in the title, the first
 * goal's name and its check action. The caller learns that the views are complete only through
 * onReady.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import net.syravo.R;
import net.syravo.activities.GoalsActivity;
import net.syravo.g.goals.Goal;
import net.syravo.presenter.Modules;
import net.syravo.receivers.widgets.GoalActionReceiver;

/**
 * Today's goals widget: shows how many goals are active and the first one with a check button
 * (handled by GoalActionReceiver); tapping elsewhere opens the goals screen.
 */
public class GoalWidget implements BaseWidgetProvider.Widget {

    @Override
    public void bind(Context context, RemoteViews views, int appWidgetId, Runnable onReady) {
        Intent open = new Intent(context, GoalsActivity.class);
        // NEW_TASK lets the activity start outside an existing task, and CLEAR_TASK replaces
        // whatever that task held.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Using the widget id as the request code keeps each widget's pending intent separate.
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntents.getActivity(context, appWidgetId, open, PendingIntent.FLAG_UPDATE_CURRENT));
        // Hidden until a first goal is known, so an empty goal list leaves no check button.
        views.setViewVisibility(R.id.widget_check, View.GONE);

        Modules.getInstance().getMainModule().loadActiveGoals(goals -> {
            // The plural is picked by count, so three active goals use the "other" form with the
            // number 3.
            views.setTextViewText(R.id.widget_title, context.getResources().getQuantityString(R.plurals.widget_active_goals, goals.size(), goals.size()));
            if (!goals.isEmpty()) {
                Goal goal = goals.get(0);
                views.setTextViewText(R.id.widget_text, goal.getCapitalizedTagName());
                Intent check = new Intent(context, GoalActionReceiver.class);
                check.setAction("net.syravo.broadcast.widget.goal_check");
                check.putExtra("GOAL_ID", goal.getGoalId());
                // Using the goal id, cast to int, as the request code gives each goal its own
                // broadcast; FLAG_UPDATE_CURRENT refreshes the extra when that code recurs.
                views.setOnClickPendingIntent(R.id.widget_check, PendingIntents.getBroadcast(context, (int) goal.getGoalId(), check, PendingIntent.FLAG_UPDATE_CURRENT));
                views.setViewVisibility(R.id.widget_check, View.VISIBLE);
            } else {
                views.setTextViewText(R.id.widget_text, "");
            }
            onReady.run();
        });
    }
}
