/*
 * Saves a mood entry for today, then has Robolectric's shadow AppWidgetManager create widgets from
 * the app's providers and layouts and checks the views they produce. The current-mood widget's
 * text must come to match the label of the saved mood, and a click on its root must start
 * OverviewActivity. The big mood picker widget must show a non-empty question.
 */
package net.syravo.receivers.widgets;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;
import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.model.DayEntry;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.Calendar;
import java.util.Collections;

/** A current-mood widget placed by the launcher shows today's mood and opens the diary when tapped. */
@RunWith(RobolectricTestRunner.class)
public class CurrentMoodWidgetTest {

    @Test
    public void widgetShowsTodaysMoodAndOpensTheDiary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        moods.initDefaultEntries();
        // Default moods are created and awaited first; the first one is both saved for today and
        // expected on the widget.
        settle(() -> !moods.getEntries().isEmpty(), 100);
        DayEntry today = new DayEntry(moods.getEntries().get(0), Calendar.getInstance());
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(Collections.singletonList(today), () -> saved[0] = true);
        // Waits for the save callback, so the provider finds a stored entry for today when the
        // widget is created.
        settle(() -> saved[0], 100);
        // The host places the widget and asks its provider to update it, handing no provider info.
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(CurrentMoodWidgetProvider.class, R.layout.widget_layout_current_mood);
        String label = moods.getEntries().get(0).getLabel(app);
        // The widget's text may be set after creation, so the test waits until it equals the
        // label; contentEquals compares the label with whatever CharSequence the TextView holds.
        settle(() -> label.contentEquals(((TextView) shadowOf(widgets).getViewFor(id).findViewById(R.id.widget_text)).getText()), 100);
        // The view is fetched again after waiting, so the checks read the widget in its updated
        // state.
        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals(label, ((TextView) widget.findViewById(R.id.widget_text)).getText().toString());
        widget.findViewById(R.id.widget_root).performClick();
        // The started intent is read from the application's shadow, where the click's activity
        // start is recorded.
        assertEquals(OverviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The mood picker widget, placed the same way, asks its question.
        int picker = shadowOf(widgets).createWidget(MoodPickerBigWidgetProvider.class, R.layout.widget_layout_mood_picker_big);
        assertFalse(((TextView) shadowOf(widgets).getViewFor(picker).findViewById(R.id.how_are_you_text)).getText().toString().isEmpty());
    }
}
