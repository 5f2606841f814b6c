/*
 * Runs the main screen's month navigation end to end. Onboarding stores the default moods, and
 * three entries are saved, two in this month and one on last month's 10th. The test then checks
 * the entries tab, the calendar's per-month count before and after the left arrow, and the day
 * screen opened from last month's 10th. Finally it opens the filter dialog, picks the awesome
 * mood, and follows the advanced-stats link. The test waits for each later result with expect, and
 * all the assertions act on the one overview instance.
 */
package net.syravo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import net.syravo.R;
import net.syravo.model.DayEntry;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The main screen lists the month's entries, the calendar moves to the previous month, and a tapped day opens that
 * day; the calendar's filter, set to a mood, links to that mood's advanced stats.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough that the list shows all three entries at once
public class MonthNavigationTest {
    @Test
    public void previousMonthShowsItsEntryAndItsDayOpens() throws Exception {
        Modules.getInstance().getTimeModule().runOnboarding(RuntimeEnvironment.getApplication(), null); // as its screens end
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        expect("the default moods are stored", () -> !moods.getEntries().isEmpty());
        // Day 10 exists in every month, so last month's date is always valid.
        LocalDate today = LocalDate.now(), lastMonth = today.minusMonths(1).withDayOfMonth(10);
        boolean[] saved = {false};
        // The second entry goes on the 1st, or the 2nd when today is the 1st, so this month always
        // has two different days with entries.
        Modules.getInstance().getEntryModule().saveEntries(Arrays.asList(entry(today, "Sunny walk"),
                entry(today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1), "Long nap"), entry(lastMonth, "Old friend")), () -> saved[0] = true);
        expect("the entries are saved", () -> saved[0]);
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        expect("the entries tab lists this month's entries", () -> shows(overview, "Sunny walk") && shows(overview, "Long nap"));
        overview.findViewById(R.id.tab_calendar).performClick();
        expect("the calendar tab opens", () -> overview.findViewById(R.id.mood_group_stats_view) != null);
        // The view is read once and read again after the left arrow, so it must be updated in
        // place when the month changes.
        TextView awesome = overview.findViewById(R.id.mood_group_stats_view).findViewById(R.id.group_awesome);
        expect("the calendar counts this month's two days", () -> "2".contentEquals(awesome.getText()));
        overview.findViewById(R.id.btn_arrow_left).performClick();
        expect("the previous month counts its one day", () -> "1".contentEquals(awesome.getText()));
        // The grid starts on the week's first day and row 0 holds the weekday names: tap the 10th.
        int cell = (lastMonth.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + 8 - Calendar.getInstance().getFirstDayOfWeek()) % 7 + 9;
        ((ViewGroup) ((ViewGroup) overview.findViewById(R.id.calendar_view)).getChildAt(1 + cell / 7)).getChildAt(cell % 7).performClick();
        // In the cell formula, getValue() gives Monday=1 through Sunday=7, and % 7 turns that into
        // Calendar's Sunday=1 numbering minus one. Adding 8 minus the first weekday gives the
        // 1st's column, and +9 moves on to the 10th. For example, with a Wednesday 1st and weeks
        // starting on Sunday, (3+8-1)%7 is 3 and the cell is 12. That cell is row child 2, column
        // 5, which is Friday the 10th.
        Intent day = shadowOf(overview).getNextStartedActivity();
        assertEquals(SingleDayEntriesActivity.class.getName(), day.getComponent().getClassName());
        SingleDayEntriesActivity dayScreen = Robolectric.buildActivity(SingleDayEntriesActivity.class, day).setup().get();
        expect("the day's screen shows its entry", () -> shows(dayScreen, "Old friend"));
        // Checked once, since expect already waited for the day's entries to load.
        assertFalse("and only that day's", shows(dayScreen, "Sunny walk"));

        overview.findViewById(R.id.combo_box).performClick(); // "Daily moods": the filter's list
        android.app.Dialog filters = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ArrayList<View> awesomeRows = new ArrayList<>();
        // The supplier appends to the list on every check, so the list can hold repeats; only its
        // first view is used.
        expect("the filter lists the moods", () -> {
            filters.getWindow().getDecorView().findViewsWithText(awesomeRows, overview.getString(R.string.mood_awesome), View.FIND_VIEWS_WITH_TEXT);
            return !awesomeRows.isEmpty();
        });
        ((View) awesomeRows.get(0).getParent()).performClick();
        View advancedStats = overview.findViewById(R.id.button_advanced_stats);
        assertTrue("a mood filter shows the advanced-stats link", advancedStats.isShown());
        advancedStats.findViewById(R.id.card).performClick();
        Intent stats = shadowOf(overview).getNextStartedActivity();
        assertEquals(AdvancedStatsActivity.class.getName(), stats.getComponent().getClassName());
        // The MOOD extra must carry the first stored mood, the one every entry here was saved
        // with.
        assertEquals(moods.getEntries().get(0).getId(), ((net.syravo.emoji.Mood) stats.getParcelableExtra("MOOD")).getId());
    }

    private static DayEntry entry(LocalDate date, String note) {
        DayEntry entry = new DayEntry(Modules.getInstance().getSyncStateModule().getEntries().get(0), new ArrayList<>(), date.atTime(9, 0));
        entry.setNote(note);
        return entry;
    }
    /**
     * Unlike EntrySteps.shown, visibility is not checked, so a hidden view with the text also
     * counts.
     */
    private static boolean shows(android.app.Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * The loop runs at least 10 passes even when done already holds, and at most 60. Each pass
     * sleeps 50 ms and then idles the main looper by 50 ms. The final check then fails with the
     * given message if the condition is still false.
     */
    private static void expect(String what, BooleanSupplier done) throws InterruptedException { // lets work end, views lay out
        for (int i = 0; i < 60 && !(done.getAsBoolean() && i >= 10); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
    }
}
