/*
 * Drives the mood picker widget end to end under Robolectric. Default moods are stored first,
 * Launcher places the small widget as id 7, and the test clicks through the widget's root, the
 * mood picker and the entry form as a person would. Each started intent is read back from the
 * shadow of the app or of the previous activity and used to build the next screen. The database's
 * mood column is the final check, so settle polls it until the asynchronous save lands.
 */
package net.syravo.receivers.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;
import net.syravo.R;
import net.syravo.activities.FormActivity;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.database.EntriesDatabase;
import net.syravo.emoji.PredefinedMood;
import net.syravo.presenter.Modules;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** A mood picker widget on the home screen asks how the person is; its tap opens the mood picker, then the entry form. */
@RunWith(RobolectricTestRunner.class)
public class MoodPickerWidgetTest {

    @Test
    public void widgetTapLeadsToTheEntryForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Modules.getInstance().getSyncStateModule().initDefaultEntries(); // the default moods, as onboarding stores them
        // Waits for the stored moods before the widget and the mood picker are shown.
        settle(() -> !Modules.getInstance().getSyncStateModule().getEntries().isEmpty());
        // The launcher places the widget and the system updates it.
        Launcher.placeWidget(new MoodPickerSmallWidgetProvider(), 7);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The shadow manager inflates the layout bound to id 7, the same id placeWidget used.
        View widget = shadowOf(widgets).getViewFor(7);
        assertFalse("the widget asks how the person is",
                ((TextView) widget.findViewById(R.id.how_are_you_text)).getText().toString().isEmpty());
        widget.findViewById(R.id.widget_root).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectMoodActivity.class.getName(), picker.getComponent().getClassName());
        Activity selectMood = Robolectric.buildActivity(SelectMoodActivity.class, picker).setup().get();
        settle(() -> true);
        selectMood.findViewById(R.id.btn_mood_rad).performClick();
        Activity form = Robolectric.buildActivity(FormActivity.class, shadowOf(selectMood).getNextStartedActivity()).setup().get();
        settle(() -> true);
        form.findViewById(R.id.button_save).performClick();
        // group_concat yields null while the table has no rows, so a non-null result means the
        // save reached the database; with one entry it holds just that mood's id.
        Supplier<String> moods = () -> DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(app).getReadableDatabase(),
                "SELECT group_concat(mood) FROM table_entries", null);
        settle(() -> moods.get() != null);
        assertEquals("the form saves an entry with the picked mood", String.valueOf(PredefinedMood.GREAT.getId()), moods.get());
    }

    /**
     * Runs at least 10 rounds and at most 300, each sleeping 50 ms and draining the main looper. A
     * met condition ends it only from round 10 on, so there is no early exit. It does not fail on
     * timeout and leaves that to the assertion after it.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !(done.getAsBoolean() && i >= 10); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
