/*
 * Fills the widget's RemoteViews in two steps. First, a tap is set to open the overview screen and
 * the text is set to say there is no entry today. Then today's entry group is fetched, and when it
 * has entries, the first entry's mood label, icon and mood-group colour replace that text before
 * onReady is run.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.model.DayEntry;
import net.syravo.presenter.Modules;

/**
 * Current-mood widget: shows the mood of today's latest entry (or asks for one) and opens the
 * overview.
 */
public class CurrentMoodWidget implements BaseWidgetProvider.Widget {

    @Override
    public void bind(Context context, RemoteViews views, int appWidgetId, Runnable onReady) {
        Intent intent = new Intent(context, OverviewActivity.class);
        // NEW_TASK together with CLEAR_TASK drops any screens already in the app's task, so a tap
        // lands on a fresh overview.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntents.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        views.setTextViewText(R.id.widget_text, context.getString(R.string.widget_no_entry_today));

        Modules.getInstance().getEntryModule().getTodayEntry(group -> {
            if (group != null && !group.getEntries().isEmpty()) {
                DayEntry latest = group.getEntries().get(0);
                views.setTextViewText(R.id.widget_text, latest.getMood().getLabel(context));
                views.setImageViewResource(R.id.widget_icon, latest.getMood().getIcon().getIconRes());
                views.setInt(R.id.widget_icon, "setColorFilter", latest.getMood().getMoodGroup().getColor(context));
                // onReady runs only in this branch, after the views carry the mood; with no entry
                // it is not called.
                onReady.run();
            }
        });
    }
}
