/*
 * Starts five screens directly with the intents and extras their code reads, one after another in
 * a single test that shares the app's state throughout. Default moods are stored first, and a
 * reminder slot is added before the editor opens. Each screen's outcome is read from the next
 * started intent, from module state or from the shadow widget manager. The two helpers search the
 * view tree by text.
 */
package net.syravo.reminder;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import net.syravo.R;
import net.syravo.activities.EditReminderActivity;
import net.syravo.activities.EditRemindersActivity;
import net.syravo.activities.FormActivity;
import net.syravo.activities.NotificationOverviewActivity;
import net.syravo.activities.OverviewActivity;
import net.syravo.activities.RemindersIssuesActivity;
import net.syravo.activities.WidgetPinningActivity;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.DayEntry;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.receivers.widgets.MoodPickerSmallWidgetProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.EditReminderBinding;
import unnamed.ParcelHelper;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screens that no screen of the app opens, started as Android starts them with the extras their
 * code reads: the reminder editor, the reminder issues, the notification overview, widget pinning
 * and the reminder dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemStartedScreensTest {

    @Test
    public void screensWorkWhenStartedBySystem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        moods.initDefaultEntries();
        settle(() -> !moods.getEntries().isEmpty(), 100);

        // Reminder issues: no reminder is set, and its row opens the reminders screen.
        Activity issues = Robolectric.buildActivity(RemindersIssuesActivity.class).setup().get();
        settle(() -> true, 10);
        // Finds the row by its string resource rather than by an id, then clicks it or its nearest
        // clickable parent through clickText.
        clickText(issues.findViewById(android.R.id.content), app.getString(R.string.reminder_issue_reminders_off));
        assertEquals(EditRemindersActivity.class.getName(), shadowOf(issues).getNextStartedActivity().getComponent().getClassName());

        // The reminder editor gets its custom text turned on and written; saving stores it.
        ReminderManager.addReminder(app, new ReminderSlot(LocalTime.of(20, 30).toSecondOfDay() * 1000L, true));
        Reminder reminder = new Reminder(1, LocalTime.of(20, 30), 0, "", false);
        EditReminderActivity editor = Robolectric.buildActivity(EditReminderActivity.class,
                new Intent(app, EditReminderActivity.class).putExtra("ORIGINAL_REMINDER", ParcelHelper.wrap(reminder))).setup().get();
        EditReminderBinding binding = (EditReminderBinding) editor.binding;
        binding.customReminderSwitch.performClick();
        // Leading and trailing spaces are typed on purpose: the assertion below expects the stored
        // note text trimmed.
        binding.editText.setText("  Time to write  ");
        binding.primaryButton.findViewById(R.id.card).performClick();
        // Saving finishes the editor, so waiting on isFinishing ends the settle once the save has
        // run.
        settle(() -> editor.isFinishing(), 50);
        assertTrue(editor.isFinishing());
        assertEquals("Time to write", Modules.getInstance().getActivityModule().getNoteText());
        assertTrue(Modules.getInstance().getActivityModule().isNoteTextEnabled());

        // The notification overview lists the reminder channel.
        Activity overview = Robolectric.buildActivity(NotificationOverviewActivity.class).setup().get();
        settle(() -> true, 10);
        List<String> texts = new ArrayList<>();
        collectTexts(overview.findViewById(android.R.id.content), texts);
        // Compares against the English channel name literally, so this holds only under English
        // resources.
        assertTrue(texts.toString(), texts.contains("Reminders"));

        // Widget pinning: the first preview asks the launcher to pin the small mood picker.
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Pin requests are allowed on the shadow manager, so the one the screen makes is recorded
        // as a bound widget id.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        Activity pinning = Robolectric.buildActivity(WidgetPinningActivity.class).setup().get();
        pinning.findViewById(R.id.item_how_are_you_small).findViewById(R.id.image).performClick();
        assertEquals(1, widgets.getAppWidgetIds(new ComponentName(app, MoodPickerSmallWidgetProvider.class)).length);

        // The reminder dialog: picking a mood opens the diary and the entry form with that mood.
        DayEntry entry = new DayEntry();
        entry.setDateTime(Calendar.getInstance());
        Bundle extras = new Bundle();
        // The entry is nested: a Bundle holding "DAY_ENTRY" goes inside the intent extra
        // "BUNDLE_DAY_ENTRY".
        extras.putParcelable("DAY_ENTRY", entry);
        Activity dialog = Robolectric.buildActivity(ReminderDialog.class,
                new Intent(app, ReminderDialog.class).putExtra("BUNDLE_DAY_ENTRY", extras)).setup().get();
        settle(() -> true, 10);
        dialog.findViewById(R.id.btn_mood_rad).performClick();
        Intent form = shadowOf(dialog).getNextStartedActivity(); // the last started first
        assertEquals(FormActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(PredefinedMood.GREAT.getId(), ((DayEntry) form.getParcelableExtra("DAY_ENTRY")).getMood().getId());
        // Read second, this is the overview intent, started before the form.
        assertEquals(OverviewActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first with each parent before its children, gathering the text of every TextView under
     * the view.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition makes the loop run zero times for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps the view that shows the text, or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws if no view shows the text. Climbing stops at the first view with a click
        // listener, or at the topmost view whose parent is not a View, which is clicked anyway.
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
