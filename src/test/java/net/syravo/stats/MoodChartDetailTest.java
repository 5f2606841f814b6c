package net.syravo.stats;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.R;
import net.syravo.activities.MoodChartDetailActivity;
import net.syravo.activities.OverviewActivity;
import net.syravo.emoji.Mood;
import net.syravo.goals.Diary;
import net.syravo.model.DayEntry;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The stats tab's mood chart opens its detail screen: a free user sees the premium overlay; once premium is bought the
 * mood counts of the default period (the last two months) show, and the chart is exported as a picture past its date dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MoodChartDetailTest {
    @Test
    public void moodChartDetailCountsThePeriodAndExportsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Diary.withEntries();
        List<Mood> moods = Diary.moods();
        LocalDate today = LocalDate.now();
        // In the last two months: one with the best mood, two with the second; 100 days ago, one more with the second.
        List<DayEntry> entries = Arrays.asList(entry(moods.get(0), today), entry(moods.get(1), today.minusDays(10)),
                entry(moods.get(1), today.minusDays(40)), entry(moods.get(1), today.minusDays(100)));
        boolean[] saved = {false};
        Diary.data().saveEntries(entries, () -> saved[0] = true);
        settle(() -> saved[0], 100);

        Activity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        settle(() -> true, 20);
        overview.findViewById(R.id.tab_stats).performClick();
        View[] chart = {null};
        settle(() -> (chart[0] = overview.findViewById(R.id.monthly_mood_card) == null ? null
                : overview.findViewById(R.id.monthly_mood_card).findViewById(R.id.chart)) != null, 300);
        assertNotNull("the stats tab shows the mood chart card", chart[0]);
        chart[0].performClick();
        Intent opened = shadowOf(overview).getNextStartedActivity();
        assertEquals(MoodChartDetailActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<MoodChartDetailActivity> screen = Robolectric.buildActivity(MoodChartDetailActivity.class, opened).setup();
        MoodChartDetailActivity detail = screen.get();
        settle(() -> true, 20);
        assertEquals("a free user sees the premium overlay", View.VISIBLE, detail.findViewById(R.id.premium_overlay_content).getVisibility());

        // The store reports a purchase (the test's own call); the person comes back to the screen.
        Modules.getInstance().getLocationModule().onPurchased("mood-chart-test-order");
        screen.pause().resume();
        TextView good = detail.findViewById(R.id.group_good);
        // The person drags the day strip until the chart fills it.
        settle(() -> true, 20);
        RecyclerView strip = detail.findViewById(R.id.recycler_view);
        strip.scrollBy(strip.getLayoutManager().getDecoratedLeft(strip.getChildAt(1)), 0);
        settle(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the chart reports its range 300 ms after it settles
            return "2".contentEquals(good.getText());
        }, 100);
        assertEquals(View.GONE, detail.findViewById(R.id.premium_overlay_content).getVisibility());
        assertEquals("two entries of the second mood in the last two months", "2", good.getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.group_awesome)).getText().toString());

        Diary.tapPrimary(detail);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent shared = Diary.shared(app);
        assertNotNull("the exported chart is shared", shared);
        assertEquals("image/png", shared.getType());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static DayEntry entry(Mood mood, LocalDate day) {
        return new DayEntry(mood, new ArrayList<>(), day.atTime(9, 0));
    }
}
