/*
 * Saves four entries, starts the main screen, switches to its stats tab and waits for the mood
 * count card to show a total of three. Every asynchronous step, from onboarding through the saves
 * to the layout, is awaited with the file's own settle, which advances Robolectric's main looper
 * while it polls.
 */
package net.syravo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;
import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.model.DayEntry;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The main screen's stats tab counts the moods saved this month on its mood count card. */
@RunWith(RobolectricTestRunner.class)
public class StatsTabTest {

    @Test
    public void moodCountCardCountsThisMonthsEntries() throws Exception {
        // The state onboarding leaves: it is finished and the default moods are stored.
        Modules.getInstance().getTimeModule().runOnboarding(RuntimeEnvironment.getApplication(), null);
        // The presenter's entries are the stored moods, and entry() picks from them by index.
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        settle(() -> !moods.getEntries().isEmpty(), 300);
        LocalDate today = LocalDate.now();
        List<DayEntry> entries = new ArrayList<>();
        // Math.min keeps every entry on or before today. On the 2nd the days are 1, 2 and 2, so
        // three entries still fall in this month and none lies ahead.
        for (int day = 1; day <= 3; day++) { // three entries this month, one last month
            entries.add(entry(moods, today.withDayOfMonth(Math.min(day, today.getDayOfMonth())), day));
        }
        // Every month has a 10th, so this entry always sits in last month and must not raise the
        // total.
        entries.add(entry(moods, today.minusMonths(1).withDayOfMonth(10), 0));
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(entries, () -> saved[0] = true);
        settle(() -> saved[0], 300);

        Activity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        settle(() -> true, 20);
        overview.findViewById(R.id.tab_stats).performClick();
        TextView[] total = {null};
        // The card is looked up again on each try because it may not exist until the tab has laid
        // out; the assignment inside the condition keeps the last result for the assertion.
        settle(() -> (total[0] = overview.findViewById(R.id.mood_count_card) == null ? null
                : overview.findViewById(R.id.mood_count_card).findViewById(R.id.text_total_number_of_moods)) != null, 300);
        assertNotNull("the stats tab shows the mood count card's total", total[0]);
        // Finding the card is not enough: the wait goes on until its total itself reads 3.
        settle(() -> "3".contentEquals(total[0].getText()), 300);
        assertEquals("the card counts this month's three moods", "3", total[0].getText().toString());
    }

    private static DayEntry entry(EntryListPresenter moods, LocalDate date, int hour) {
        Calendar when = Calendar.getInstance();
        // Calendar counts months from 0, hence the minus one. The hour is 8 + hour, so days 1 to 3
        // fall at 9, 10 and 11, and last month's entry falls at 8.
        when.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth(), 8 + hour, 0, 0);
        // hour % 2 alternates the first two moods: days 1 and 3 take the second mood, while day 2
        // and last month's entry take the first.
        return new DayEntry(moods.getEntries().get(hour % 2), when);
    }

    private static void settle(BooleanSupplier done, int tries) throws InterruptedException {
        // Runs at least 10 rounds even if done already holds, and at most max(tries, 10): with
        // tries at 300 and done true from the start, it stops at round 10. Nothing is thrown when
        // the rounds run out, so the assertions that follow catch a timeout. Each round sleeps 50
        // ms of real time, so settle(() -> true, 20) is a fixed wait of 10 rounds.
        for (int i = 0; i < Math.max(tries, 10) && !(done.getAsBoolean() && i >= 10); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // lets the views lay out
        }
    }
}
