package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Calendar;

import net.syravo.R;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.model.DayEntry;
import net.syravo.reminder.ReminderManager;

/**
 * "How are you?" widget: asks the question of the moment and opens the mood picker for a new
 * entry dated at the tap.
 */
public class MoodPickerWidget implements BaseWidgetProvider.Widget {

    @Override
    public void bind(Context context, RemoteViews views, int appWidgetId, Runnable onReady) {
        DayEntry entry = new DayEntry();
        entry.setDateTime(Calendar.getInstance());
        views.setTextViewText(R.id.how_are_you_text, context.getString(ReminderManager.getQuestionResId(entry.getAdjustedMillis())));

        Intent intent = new Intent(context, SelectMoodActivity.class);
        intent.putExtra("DAY_ENTRY", entry);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntents.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
