/*
 * Checks the yearly report three ways: from the notification YearlyReportReceiver posts, from the
 * yearly stats banner with a card's Share button, and for a year with no entries whose card is
 * veiled. The first test saves its own entries and reads the mood count card through countBeside,
 * which finds a mood's row by its label and returns the number beside it. The third test sends a
 * touch at Share's centre through the card, so the veil can intercept it, and then checks that no
 * share intent or toast follows.
 */
package net.syravo.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import net.syravo.R;
import net.syravo.Settle;
import net.syravo.activities.YearlyReportActivity;
import net.syravo.activities.YearlyStatsActivity;
import net.syravo.emoji.Mood;
import net.syravo.goals.Diary;
import net.syravo.model.DayEntry;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.receivers.YearlyReportReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The yearly report, opened from the notification its receiver posts, counts the report year's moods; opened from the yearly stats' banner, a card's Share sends its picture, and a card veiled for a year with no entries sends none. */
@RunWith(RobolectricTestRunner.class)
public class YearlyReportTest {
    @Test
    public void reportFromNotificationCountsTheYearsMoods() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        EntryListPresenter presenter = Modules.getInstance().getSyncStateModule();
        Settle.settle(() -> !presenter.getEntries().isEmpty(), 300);
        List<Mood> moods = presenter.getEntries(); // Awesome, Good, Meh, Bad, Awful
        // 2025, the report year the receiver announces: Awesome twice, Good, Meh and Awful once (5 moods); 2024 stays out.
        int[] moodOfMonth = {0, 0, 1, 2, 4};
        List<DayEntry> entries = new ArrayList<>();
        for (int i = 0; i < moodOfMonth.length; i++) {
            entries.add(new DayEntry(moods.get(moodOfMonth[i]), new ArrayList<>(), LocalDate.of(2025, 3 + i, 10).atTime(9, 0)));
        }
        // One Awesome entry in 2024; if that year leaked in, the Awesome count would read 3.
        entries.add(new DayEntry(moods.get(0), new ArrayList<>(), LocalDate.of(2024, 6, 1).atTime(9, 0)));
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(entries, () -> saved[0] = true);
        Settle.settle(() -> saved[0], 300);

        app.sendBroadcast(new Intent(app, YearlyReportReceiver.class));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Settle.settle(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 100);
        Intent opened = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(YearlyReportActivity.class.getName(), opened.getComponent().getClassName());

        YearlyReportActivity report = Robolectric.buildActivity(YearlyReportActivity.class, opened).setup().get();
        View card = report.findViewById(R.id.mood_count);
        TextView total = card.findViewById(R.id.text_total_number_of_moods);
        // Waits until both the total and the Awesome row show their 2025 values.
        Settle.settle(() -> "5".contentEquals(total.getText()) && "2".equals(countBeside(card, moods.get(0).getLabel(app))), 100);
        assertEquals("moods in 2025", "5", total.getText().toString());
        assertEquals("Awesome days in 2025", "2", countBeside(card, moods.get(0).getLabel(app)));
        // Each card says what it shows, with the titles of the yearly stats cards.
        int[][] titles = {{R.id.mood_chart, R.string.stats_card_monthly_mood}, {R.id.year_in_pixels, R.string.stats_card_year_in_pixels},
                {R.id.mood_count, R.string.stats_card_mood_count}, {R.id.average_daily_mood, R.string.stats_card_average_daily_mood},
                {R.id.top_activities, R.string.stats_card_activity_count}};
        for (int[] title : titles) {
            TextView header = report.findViewById(title[0]).findViewById(R.id.card_header);
            assertEquals(app.getString(title[1]), header.getText().toString());
        }
    }

    @Test
    public void cardShareSendsItsPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Diary.withEntries(LocalDate.of(2020, 3, 10), LocalDate.of(2020, 4, 12));
        // The yearly stats' banner opens the report of 2020.
        Activity stats = Robolectric.buildActivity(YearlyStatsActivity.class).setup().get();
        stats.findViewById(R.id.banner_yearly_report).performClick();
        Activity report = Diary.next(stats);
        View card = report.findViewById(R.id.mood_count);
        TextView total = card.findViewById(R.id.text_total_number_of_moods);
        Settle.settle(() -> "2".contentEquals(total.getText()), 100);
        // button_view is the card's Share button.
        card.findViewById(R.id.button_view).performClick();
        Intent shared = Diary.shared(app);
        assertNotNull("the card is shared", shared);
        // The card's picture goes out as a PNG stream.
        assertEquals("image/png", shared.getType());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void veiledCardOfAYearWithNoEntriesSharesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Diary.withEntries(LocalDate.of(2020, 3, 10));
        // The report of 2019, as its notification opens it.
        Activity report = Robolectric.buildActivity(YearlyReportActivity.class, new Intent(app, YearlyReportActivity.class)
                .putExtra("YEAR", 2019).putExtra("HAS_ACHIEVEMENT", false)).setup().get();
        View card = report.findViewById(R.id.mood_count);
        // The condition is never true, so nothing ends the wait before its count of 10.
        Settle.settle(() -> false, 10);
        assertEquals("2019 has no entries: the card is veiled", View.VISIBLE, card.findViewById(R.id.overlay_shareable_view).getVisibility());
        // A finger on the card's Share, which lies under the veil.
        View share = card.findViewById(R.id.button_view);
        int[] cardAt = new int[2];
        int[] shareAt = new int[2];
        card.getLocationInWindow(cardAt);
        share.getLocationInWindow(shareAt);
        // Share's centre in the card's coordinates. With the card at (0, 200) and a 48 × 48 Share
        // at (300, 260): x = 300 − 0 + 24 = 324 and y = 260 − 200 + 24 = 84.
        float x = shareAt[0] - cardAt[0] + share.getWidth() / 2f;
        float y = shareAt[1] - cardAt[1] + share.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatched to the card rather than to Share, so a view layered over Share gets the touch
        // first, as it would from a finger.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertNull("the sample figures are not shared", Diary.shared(app));
        // No toast either, so the touch did not turn into a failed share attempt.
        assertEquals("nor tried to be shared", 0, ShadowToast.shownToastCount());
    }

    /** The number shown in the mood row cell that carries the name. */
    public static String countBeside(View card, String name) {
        // Only the first row with a matching sibling is used; the method returns null when no cell
        // holds the name.
        ArrayList<View> found = new ArrayList<>();
        card.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View nameView : found) {
            ViewGroup cell = (ViewGroup) nameView.getParent();
            for (int i = 0; i < cell.getChildCount(); i++) {
                View child = cell.getChildAt(i);
                // A sibling counts only if it is a TextView other than the name view, with an id
                // whose entry name is number_no_ or count_no_ followed by one digit.
                if (child instanceof TextView && child != nameView && child.getId() != View.NO_ID
                        && child.getResources().getResourceEntryName(child.getId()).matches("(number|count)_no_\\d")) {
                    return ((TextView) child).getText().toString();
                }
            }
        }
        return null;
    }
}
