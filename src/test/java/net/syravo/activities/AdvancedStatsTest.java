/*
 * Checks advanced stats two ways. The first test seeds data through the app's modules instead of
 * the screens: onboarding stores the default moods and five entries are saved. It then taps the
 * overview's stats tab and clicks the mood's row in the mood count card. Finally it reads the
 * last-year and previous-year counts on the AdvancedStatsActivity that opens. The second test
 * checks MannWhitneyTest's p-value on tiny samples. expect polls while advancing the looper's
 * clock, so background loads and layouts finish before each assertion.
 */
package net.syravo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import net.syravo.R;
import net.syravo.emoji.Mood;
import net.syravo.g.advancedstats.MannWhitneyTest;
import net.syravo.model.DayEntry;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

import org.hipparchus.stat.ranking.NaNStrategy;
import org.hipparchus.stat.ranking.TiesStrategy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A mood tapped on the stats tab opens its advanced stats, which count that mood's entries in the picked range (the last year). */
@RunWith(RobolectricTestRunner.class)
public class AdvancedStatsTest {
    @Test
    public void advancedStatsCountTheMoodInTheLastYear() throws Exception {
        // Stores the default moods without driving the onboarding screens.
        Modules.getInstance().getTimeModule().runOnboarding(RuntimeEnvironment.getApplication(), null); // as its screens end
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        expect("the default moods are stored", () -> !moods.getEntries().isEmpty());
        // Relies on the default list's order: index 0 is the mood whose label the card shows
        // below.
        Mood awesome = moods.getEntries().get(0), good = moods.getEntries().get(1);
        LocalDate today = LocalDate.now();
        boolean[] saved = {false};
        // Three awesome days in the last year, one in the year before, and one other mood.
        Modules.getInstance().getEntryModule().saveEntries(Arrays.asList(entry(awesome, today), entry(awesome, today.minusDays(3)),
                entry(awesome, today.minusDays(40)), entry(awesome, today.minusDays(500)), entry(good, today)), () -> saved[0] = true);
        // The save callback flips the flag once the entries are stored.
        expect("the entries are saved", () -> saved[0]);

        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        overview.findViewById(R.id.tab_stats).performClick();
        // The card stays null until the stats tab's view is inflated.
        expect("the stats tab opens", () -> overview.findViewById(R.id.mood_count_card) != null);
        ArrayList<View> moodInCard = new ArrayList<>();
        expect("the stats tab counts this month's moods", () -> {
            // Matches are appended on every pass, so get(0) below is the first one found.
            overview.findViewById(R.id.mood_count_card).findViewsWithText(moodInCard, awesome.getLabel(overview), View.FIND_VIEWS_WITH_TEXT);
            return !moodInCard.isEmpty();
        });
        ((View) moodInCard.get(0).getParent()).performClick();
        Intent intent = shadowOf(overview).getNextStartedActivity();
        assertEquals(AdvancedStatsActivity.class.getName(), intent.getComponent().getClassName());

        Activity stats = Robolectric.buildActivity(AdvancedStatsActivity.class, intent).setup().get();
        View frequency = stats.findViewById(R.id.frequency_card);
        TextView count = frequency.findViewById(R.id.stats_box_1).findViewById(R.id.value);
        // Today, 3 and 40 days ago fall in the last year, giving 3. The entry 500 days ago is the
        // one the previous-year box counts. The good entry is not the tapped mood and counts
        // nowhere here.
        expect("the frequency card counts the mood's entries in the last year", () -> "3".contentEquals(count.getText()));
        TextView label = frequency.findViewById(R.id.stats_box_1).findViewById(R.id.label);
        assertEquals(stats.getString(R.string.in_last_year), label.getText().toString());
        TextView before = frequency.findViewById(R.id.stats_box_2).findViewById(R.id.value);
        assertEquals("and the year before", "1", before.getText().toString());
    }

    /**
     * A normal approximation gives a different p for these samples, so matching 2/3 within 1e-9
     * needs the exact result.
     */
    @Test
    public void exactMannWhitneyPValueForSamplesOfUnequalSize() {
        // One value below two others: U = 0, and 2 of the 3 orders are as extreme, so p = 2/3.
        assertEquals(2 / 3d, new MannWhitneyTest(NaNStrategy.FAILED, TiesStrategy.AVERAGE)
                .computePValueAuto(new double[]{1}, new double[]{2, 3}), 1e-9);
    }

    private static DayEntry entry(Mood mood, LocalDate date) {
        // Every entry is at 09:00 with no tags, so only the date and mood vary.
        return new DayEntry(mood, new ArrayList<>(), date.atTime(9, 0));
    }

    private static void expect(String what, BooleanSupplier done) throws InterruptedException { // lets work end, views lay out
        // Runs at least 10 and at most 60 rounds, about 3 s. Each round advances the looper clock
        // 50 ms, so delayed posts run too.
        for (int i = 0; i < 60 && !(done.getAsBoolean() && i >= 10); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Checked once more after the loop, so a condition still false at 60 rounds fails with its
        // message.
        assertTrue(what, done.getAsBoolean());
    }
}
