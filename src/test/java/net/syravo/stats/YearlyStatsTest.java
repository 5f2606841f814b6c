/*
 * Saves entries on both sides of New Year and checks the yearly stats screen. The first test reads
 * the counts beside an activity or mood name in the activity and mood count cards. The second test
 * uses the pick lists of the monthly activity card and the year-in-pixels card, before and after
 * stepping back one year, and checks that each box shows the picked name. Moods come from the
 * presenter or Diary and tags from the data module. Each asynchronous load or save is awaited
 * through Settle before the screen is built.
 */
package net.syravo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static net.syravo.reports.YearlyReportTest.countBeside;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import net.syravo.R;
import net.syravo.Settle;
import net.syravo.activities.EntrySteps;
import net.syravo.activities.YearlyStatsActivity;
import net.syravo.emoji.Mood;
import net.syravo.goals.Diary;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.modules.DataModule;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ServiceLocator;

/** The yearly stats, opened as the stats tab opens them, count this year's moods and activities in their rows. */
@RunWith(RobolectricTestRunner.class)
public class YearlyStatsTest {
    @Test
    public void rowsCountThisYearsEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Onboarding leaves the default moods stored; the first two in the presenter's list act as
        // Awesome and Good.
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        EntryListPresenter presenter = Modules.getInstance().getSyncStateModule();
        Settle.settle(() -> !presenter.getEntries().isEmpty(), 300);
        Mood awesome = presenter.getEntries().get(0), good = presenter.getEntries().get(1);
        Object[] loaded = {null};
        // getTags hands back an untyped result, which is held in an Object slot until it arrives
        // and is then cast to a list of tags; the test needs at least two tags.
        ServiceLocator.get(DataModule.class).getTags(tags -> loaded[0] = tags);
        Settle.settle(() -> loaded[0] != null, 100);
        Tag first = ((List<Tag>) loaded[0]).get(0), second = ((List<Tag>) loaded[0]).get(1);
        // This year: first activity 3 times, second once, Awesome twice; last year's entry stays out.
        LocalDate newYear = LocalDate.now().withDayOfYear(1);
        // The first three entries fall at 00:01 to 00:03 on 1 January, and the fourth falls at
        // noon on 31 December of last year, one day earlier. Counting this year only, the first
        // tag is on all three (3), the second tag on one (1) and Awesome on the first two (2);
        // counting the fourth entry as well would give 4 for the first tag and 3 for Awesome.
        List<DayEntry> entries = Arrays.asList(
                new DayEntry(awesome, new ArrayList<>(Arrays.asList(first)), newYear.atTime(0, 1)),
                new DayEntry(awesome, new ArrayList<>(Arrays.asList(first, second)), newYear.atTime(0, 2)),
                new DayEntry(good, new ArrayList<>(Arrays.asList(first)), newYear.atTime(0, 3)),
                new DayEntry(awesome, new ArrayList<>(Arrays.asList(first)), newYear.minusDays(1).atTime(12, 0)));
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(entries, () -> saved[0] = true);
        Settle.settle(() -> saved[0], 300);

        Activity stats = Robolectric.buildActivity(YearlyStatsActivity.class).setup().get();
        View activities = stats.findViewById(R.id.card_activity_count), moods = stats.findViewById(R.id.card_mood_count);
        // The wait covers one count in each card before all three counts are asserted.
        Settle.settle(() -> "3".equals(countBeside(activities, first.getName())) && "2".equals(countBeside(moods, awesome.getLabel(app))), 100);
        assertEquals(first.getName() + " this year", "3", countBeside(activities, first.getName()));
        assertEquals(second.getName() + " this year", "1", countBeside(activities, second.getName()));
        assertEquals("Awesome this year", "2", countBeside(moods, awesome.getLabel(app)));
    }

    @Test
    public void pickInACardsListShowsAfterTheYearChanges() throws Exception {
        Diary.withEntries();
        List<Tag> tags = new ArrayList<>();
        // Tags arrive through a callback into the list; the wait ends once any arrive, and the
        // test then uses the first two.
        Diary.data().getTags(result -> tags.addAll((List<Tag>) result));
        Settle.settle(() -> !tags.isEmpty(), 100);
        String first = tags.get(0).getName(), second = tags.get(1).getName();
        // The first two activities once this year and once last year.
        LocalDate newYear = LocalDate.now().withDayOfYear(1);
        Mood awesome = Diary.moods().get(0);
        boolean[] saved = {false};
        // Both entries carry the first two tags, one on 1 January and one at noon a year earlier,
        // so each year has both activities in its lists.
        Diary.data().saveEntries(Arrays.asList(new DayEntry(awesome, new ArrayList<>(tags.subList(0, 2)), newYear.atTime(0, 1)),
                new DayEntry(awesome, new ArrayList<>(tags.subList(0, 2)), newYear.minusYears(1).atTime(12, 0))), () -> saved[0] = true);
        Settle.settle(() -> saved[0], 300);

        Activity stats = Robolectric.buildActivity(YearlyStatsActivity.class).setup().get();
        View monthly = stats.findViewById(R.id.card_monthly_activity_count), pixels = stats.findViewById(R.id.card_year_in_pixels);
        // The checks below expect the box text to start with the name and " (", and waiting for
        // the ending "x)" shows that the card has filled its box.
        Settle.settle(() -> shown(monthly, R.id.select_tag_cb).endsWith("x)"), 100);
        // These box views are kept so that the year change can be proven by comparing object
        // identity.
        View thisYears = monthly.findViewById(R.id.select_tag_cb), thisYearsPixels = pixels.findViewById(R.id.combo_box);
        pick(thisYears, second);
        assertTrue(shown(monthly, R.id.select_tag_cb), shown(monthly, R.id.select_tag_cb).startsWith(second + " ("));
        pick(thisYearsPixels, second);
        assertTrue(shown(pixels, R.id.combo_box), shown(pixels, R.id.combo_box).startsWith(second + " ("));
        // Last year's figures build the cards anew, and a pick in their lists shows there.
        stats.findViewById(R.id.year_bar).findViewById(R.id.arrow_previous).performClick();
        // The wait ends only when both boxes are different view objects from the ones kept above.
        Settle.settle(() -> monthly.findViewById(R.id.select_tag_cb) != thisYears && pixels.findViewById(R.id.combo_box) != thisYearsPixels, 100);
        assertNotSame(thisYears, monthly.findViewById(R.id.select_tag_cb));
        assertNotSame(thisYearsPixels, pixels.findViewById(R.id.combo_box));
        // Picks go to the boxes found now, not the stale ones kept above, and use the first tag so
        // the new text differs from this year's pick.
        pick(monthly.findViewById(R.id.select_tag_cb), first);
        assertTrue(shown(monthly, R.id.select_tag_cb), shown(monthly, R.id.select_tag_cb).startsWith(first + " ("));
        pick(pixels.findViewById(R.id.combo_box), first);
        assertTrue(shown(pixels, R.id.combo_box), shown(pixels, R.id.combo_box).startsWith(first + " ("));
    }

    /** The text a card's box shows. */
    private static String shown(View card, int box) {
        // Joins the texts that Diary.texts gathers from the box into one string for the prefix and
        // suffix checks.
        return String.join("", Diary.texts(card.findViewById(box)));
    }

    /** Opens the list from the box and taps the row with this name. */
    private static void pick(View box, String name) throws InterruptedException {
        // The click opens the list as a dialog. A fixed wait lets it show before the row is tapped
        // in the latest dialog's window, and a second wait lets the box update.
        box.performClick();
        Settle.settle(() -> true, 10);
        EntrySteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        Settle.settle(() -> true, 10);
    }
}
