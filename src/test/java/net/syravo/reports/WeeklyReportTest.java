/*
 * Seeds entries in three consecutive weeks and opens the weekly report the way the main screen
 * does, through its "more" tab. The test then reads the two-week mood count card. totals adds up
 * the five mood rows on each side, and settle polls until the expected sums appear because the
 * report loads its counts asynchronously. Paging back one week shifts both columns, so the week
 * before comes in on the left.
 */
package net.syravo.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.activities.WeeklyReportActivity;
import net.syravo.model.DayEntry;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The weekly report, opened from the main screen's "more" tab, counts each week's moods and pages back a week. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyReportTest {
    @Test
    public void reportComparesWeeksAndPagesBack() throws Exception {
        Modules.getInstance().getTimeModule().runOnboarding(RuntimeEnvironment.getApplication(), null);
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        settle(() -> !moods.getEntries().isEmpty(), 300);
        ArrayList<DayEntry> entries = new ArrayList<>();
        int[] daysAgo = {0, 7, 7, 7, 14, 14}; // this week 1 entry, last week 3, the week before 2
        for (int i = 0; i < daysAgo.length; i++) {
            Calendar when = Calendar.getInstance();
            when.add(Calendar.DAY_OF_MONTH, -daysAgo[i]);
            // Taking i minutes off keeps the entries of the same day at distinct times.
            when.add(Calendar.MINUTE, -i);
            // Alternates between the first two moods; totals sums all rows, so the mood choice
            // does not change the expected figures.
            entries.add(new DayEntry(moods.getEntries().get(i % 2), when));
        }
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(entries, () -> saved[0] = true);
        settle(() -> saved[0], 300); // onboarding is done, the default moods and the entries are stored
        Activity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        overview.findViewById(R.id.tab_more).performClick();
        settle(() -> overview.findViewById(R.id.weekly_report_settings_item) != null, 300);
        overview.findViewById(R.id.weekly_report_settings_item).performClick();
        Intent intent = shadowOf(overview).getNextStartedActivity();
        assertEquals(WeeklyReportActivity.class.getName(), intent.getComponent().getClassName());
        Activity report = Robolectric.buildActivity(WeeklyReportActivity.class, intent).setup().get();
        View counts = report.findViewById(R.id.card_mood_count_two_weeks);
        // Left is last week (3), right is this week (1).
        settle(() -> "3 | 1".equals(totals(counts)), 300);
        assertEquals("last week beside this week", "3 | 1", totals(counts));

        report.findViewById(R.id.week_picker).findViewById(R.id.arrow_previous).performClick();
        // After one step back the left column is two weeks ago (2) and the right is last week (3).
        settle(() -> "2 | 3".equals(totals(counts)), 300);
        assertEquals("a week back: the week before beside last week", "2 | 3", totals(counts));
    }

    /** The card's mood counts summed over its rows, left week | right week. */
    private static String totals(View card) {
        int left = 0, right = 0;
        for (int row : new int[]{R.id.row_1, R.id.row_2, R.id.row_3, R.id.row_4, R.id.row_5}) {
            // Prefixing "0" turns an empty cell into 0; "3" becomes "03", which still parses as 3.
            left += Integer.parseInt("0" + ((TextView) card.findViewById(row).findViewById(R.id.left_mood_count)).getText());
            right += Integer.parseInt("0" + ((TextView) card.findViewById(row).findViewById(R.id.right_mood_count)).getText());
        }
        // The sums are computed either way, but a hidden card reports "hidden", so the settle
        // keeps waiting.
        return card.getVisibility() == View.VISIBLE ? left + " | " + right : "hidden";
    }

    private static void settle(BooleanSupplier done, int tries) throws InterruptedException {
        // At least 10 rounds and at most max(tries, 10). Each round sleeps 50 ms, then advances
        // the main looper clock by 50 ms and runs what falls due. A met condition ends it only
        // from round 10 on.
        for (int i = 0; i < Math.max(tries, 10) && !(done.getAsBoolean() && i >= 10); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
