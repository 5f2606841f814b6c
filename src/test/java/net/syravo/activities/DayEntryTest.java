/*
 * Walks adding an entry from a day's screen, using the shared EntrySteps helpers to onboard, seed,
 * query and find text. The day's screen is paused and stopped while mood selection and the form
 * run, then restarted and resumed so it lists the new entry. Each intent mood selection starts is
 * built into a mood editor, whose pager position shows the page it opened. The form must finish
 * without starting another screen, and the stored row's day and time are read back.
 */
package net.syravo.activities;

import static net.syravo.Settle.settle;
import static net.syravo.activities.EntrySteps.onboard;
import static net.syravo.activities.EntrySteps.query;
import static net.syravo.activities.EntrySteps.saveEntries;
import static net.syravo.activities.EntrySteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import net.syravo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * A day's screen adds an entry for that day, at 20:00, and returns to the day. On the way, mood selection's
 * "Edit moods" button opens the moods page of the mood editor, and its emoji banner the emojis page.
 */
@RunWith(RobolectricTestRunner.class)
public class DayEntryTest {

    @Test
    public void daysScreenAddsAnEntryForThatDay() throws Exception {
        onboard();
        LocalDate day = LocalDate.now().minusDays(2);
        // The seeded entry has a note, so the new entry is the only row with an empty note in the
        // query below.
        saveEntries(day.atTime(9, 0), "Morning run");
        // Noon in local time, as epoch milliseconds, points the screen at that day.
        Intent dayIntent = new Intent().putExtra("DATE_TIME", day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        ActivityController<SingleDayEntriesActivity> dayController = Robolectric.buildActivity(SingleDayEntriesActivity.class, dayIntent).setup();
        SingleDayEntriesActivity dayScreen = dayController.get();
        dayScreen.findViewById(R.id.bottom_button).performClick();
        // Paused and stopped, as when a screen leaves the front for the next one.
        dayController.pause().stop();
        Activity selectMood = Robolectric.buildActivity(SelectMoodActivity.class, shadowOf(dayScreen).getNextStartedActivity()).setup().get();
        // tries 0 still gives max(0, 10) = 10 rounds, about 0.5 s.
        settle(() -> true, 0);

        selectMood.findViewById(R.id.button_edit_moods).performClick();
        assertEquals("Edit moods opens the moods page", 0, editorPage(shadowOf(selectMood).getNextStartedActivity()));
        selectMood.findViewById(R.id.banner_emojis).performClick();
        assertEquals("the emoji banner opens the emojis page", 1, editorPage(shadowOf(selectMood).getNextStartedActivity()));

        selectMood.findViewById(R.id.btn_mood_rad).performClick();
        Activity form = Robolectric.buildActivity(FormActivity.class, shadowOf(selectMood).getNextStartedActivity()).setup().get();
        settle(() -> true, 0);
        form.findViewById(R.id.button_save).performClick();
        // Up to 100 rounds, about 5 s, ending after at least 10 once the form finishes.
        settle(() -> form.isFinishing(), 100);
        assertNull("the form returns to the day, not to the main screen", shadowOf(form).getNextStartedActivity());
        assertEquals("the new entry is on that day at 20:00", day.getDayOfMonth() + " 20:00",
                query("SELECT day || ' ' || hour || ':0' || minute FROM table_entries WHERE note = ''"));
        dayController.restart().resume();
        // Restarting and resuming lets the day's screen reload; the list writes 20:00 as "8:00
        // PM".
        settle(() -> shown(dayScreen, "8:00 PM") != null, 100);
        assertNotNull("and the day's screen lists it", shown(dayScreen, "8:00 PM"));
    }

    private static int editorPage(Intent intent) throws InterruptedException {
        Activity editor = Robolectric.buildActivity(EditMoodsActivity.class, intent).setup().get();
        settle(() -> true, 0);
        // The asserts above expect page 0 for moods and 1 for emojis.
        return ((ViewPager2) editor.findViewById(R.id.view_pager)).getCurrentItem();
    }
}
