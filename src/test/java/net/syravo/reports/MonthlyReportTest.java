/*
 * Covers the monthly report from four sides: the notification path with a computed average, the
 * back arrow at several scroll depths on a fixed-size screen, the premium PDF export, and paging
 * away and back while a load is pending. The first test seeds its own entries through the entry
 * module; the others seed data and drive touches with the Diary helpers. Each report screen is
 * built from an intent, and its figures are read from the title views of the stats cards after
 * settling.
 */
package net.syravo.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.Settle;
import net.syravo.activities.MonthlyReportActivity;
import net.syravo.emoji.Mood;
import net.syravo.goals.Diary;
import net.syravo.model.DayEntry;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.receivers.MonthlyReportReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The monthly report, opened from the notification its receiver posts, sums up last month's entries. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyReportTest {
    @Test
    public void reportFromNotificationAveragesLastMonth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null callback is passed; readiness is judged by the moods the presenter loads.
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        EntryListPresenter presenter = Modules.getInstance().getSyncStateModule();
        Settle.settle(() -> !presenter.getEntries().isEmpty(), 300);
        List<Mood> moods = presenter.getEntries(); // Awesome, Good, Meh, Bad, Awful
        // Index 3 (Bad) is not used by this test.
        Mood awesome = moods.get(0), good = moods.get(1), meh = moods.get(2), awful = moods.get(4);
        LocalDate lastMonth = LocalDate.now().minusMonths(1);
        // Last month Meh (3), Good (4) and Awful (1): average (3 + 4 + 1) / 3 = 2.7; this month's entry stays out.
        List<DayEntry> entries = Arrays.asList(entry(meh, lastMonth.withDayOfMonth(3)), entry(good, lastMonth.withDayOfMonth(8)),
                entry(awful, lastMonth.withDayOfMonth(13)), entry(awesome, LocalDate.now().withDayOfMonth(1)));
        // A one-slot array, so the save callback's lambda can set a flag the settle condition
        // reads.
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(entries, () -> saved[0] = true);
        Settle.settle(() -> saved[0], 300);

        // An explicit broadcast to the receiver, which posts the report notification.
        app.sendBroadcast(new Intent(app, MonthlyReportReceiver.class));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Settle.settle(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 100);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The report is opened from the notification's content intent, as a tap would open it, so
        // it runs with the extras the receiver set.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MonthlyReportActivity.class.getName(), opened.getComponent().getClassName());

        MonthlyReportActivity report = Robolectric.buildActivity(MonthlyReportActivity.class, opened).setup().get();
        TextView average = report.findViewById(R.id.basic_stats_3).findViewById(R.id.title);
        Settle.settle(() -> "2.7".contentEquals(average.getText()), 100);
        assertEquals("average mood, 1 (awful) to 5 (best)", "2.7", average.getText().toString());
        // 3 and not 4: the Awesome entry on the 1st of this month falls outside last month.
        assertEquals("days logged", "3", ((TextView) report.findViewById(R.id.basic_stats_1).findViewById(R.id.title)).getText().toString());
        ArrayList<View> counts = new ArrayList<>();
        // findViewsWithText matches text that contains this string, ignoring case. The three lines
        // must therefore appear together in this order, Good, Meh, Awful, each counted once.
        String expected = good.getLabel(app) + ": 1\n" + meh.getLabel(app) + ": 1\n" + awful.getLabel(app) + ": 1";
        report.findViewById(R.id.card_mood_count).findViewsWithText(counts, expected, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the mood count card names each mood: " + expected, counts.isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void backArrowLeavesByFingerExpandedAndCollapsed() throws Exception {
        Diary.withEntries();
        Application app = RuntimeEnvironment.getApplication();
        // Expanded, part-scrolled before and after the bar shows (the arrow pinned over the picture, then the bar), and collapsed.
        for (int dp : new int[]{0, 40, 90, 400}) {
            MonthlyReportActivity report = Robolectric.buildActivity(MonthlyReportActivity.class,
                    new Intent(app, MonthlyReportActivity.class)).setup().get();
            View back = Diary.dragToBack(report, dp);
            // The screen title must show exactly once, so the bar and the expanded header never
            // both display it.
            assertEquals("one title after " + dp + " dp: " + Diary.texts(report), 1,
                    Collections.frequency(Diary.texts(report), report.getString(R.string.monthly_reports)));
            Diary.finger(report, back);
            assertTrue("the arrow leaves the report after " + dp + " dp", report.isFinishing());
        }
    }

    @Test
    public void premiumStartsThePdfExportOfTheShownMonth() throws Exception {
        YearMonth month = YearMonth.now().minusMonths(2);
        Diary.withEntries(month.atDay(3));
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.putValue(AppPreferences.isProVersionPurchased, true);
        MonthlyReportActivity report = Robolectric.buildActivity(MonthlyReportActivity.class,
                new Intent(app, MonthlyReportActivity.class).putExtra("YEAR_MONTH", month)).setup().get();
        View progress = report.findViewById(R.id.progress_pdf);
        report.findViewById(R.id.layout_pdf_export).performClick();
        // Checked right after the click and before any settling, so the progress must show at
        // once; the wait after only lets the export end.
        assertEquals("the export runs", View.VISIBLE, progress.getVisibility());
        Settle.settle(() -> progress.getVisibility() != View.VISIBLE, 100);
    }

    @Test
    public void aMonthLeftWhileLoadingKeepsItsNumbersOffTheShownMonth() throws Exception {
        YearMonth month = YearMonth.now().minusMonths(3);
        // One entry in the shown month and two in the next, so "1" belongs only to the shown month
        // and "2" would reveal the next month's numbers.
        Diary.withEntries(month.atDay(3), month.plusMonths(1).atDay(3), month.plusMonths(1).atDay(4));
        Application app = RuntimeEnvironment.getApplication();
        MonthlyReportActivity report = Robolectric.buildActivity(MonthlyReportActivity.class,
                new Intent(app, MonthlyReportActivity.class).putExtra("YEAR_MONTH", month)).setup().get();
        TextView days = report.findViewById(R.id.basic_stats_1).findViewById(R.id.title);
        Settle.settle(() -> "1".contentEquals(days.getText()), 100);
        // Next and straight back: the next month's load is still under way when its month is left.
        report.findViewById(R.id.icon_header_next).performClick();
        report.findViewById(R.id.icon_header_previous).performClick();
        // Requires the paused looper mode. Tasks are run one at a time so that every intermediate
        // state gets checked.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // 40 rounds of 25 ms, about a second. Each round runs every queued main-thread task and
        // checks the count after each one, so a late result from the left month that briefly shows
        // "2" fails.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            while (!main.isIdle()) {
                main.runOneTask();
                assertEquals("days logged in the shown month", "1", days.getText().toString());
            }
        }
    }

    private static DayEntry entry(Mood mood, LocalDate date) {
        // Timed at 00:30, early in the given day.
        return new DayEntry(mood, new ArrayList<>(), date.atTime(0, 30));
    }
}
