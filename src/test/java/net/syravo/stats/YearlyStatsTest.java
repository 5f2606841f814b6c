package net.syravo.stats;

import static org.junit.Assert.assertEquals;
import static net.syravo.reports.YearlyReportTest.countBeside;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import net.syravo.R;
import net.syravo.Settle;
import net.syravo.activities.YearlyStatsActivity;
import net.syravo.emoji.Mood;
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
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        EntryListPresenter presenter = Modules.getInstance().getSyncStateModule();
        Settle.settle(() -> !presenter.getEntries().isEmpty(), 300);
        Mood awesome = presenter.getEntries().get(0), good = presenter.getEntries().get(1);
        Object[] loaded = {null};
        ServiceLocator.get(DataModule.class).getTags(tags -> loaded[0] = tags);
        Settle.settle(() -> loaded[0] != null, 100);
        Tag first = ((List<Tag>) loaded[0]).get(0), second = ((List<Tag>) loaded[0]).get(1);
        // This year: first activity 3 times, second once, Awesome twice; last year's entry stays out.
        LocalDate newYear = LocalDate.now().withDayOfYear(1);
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
        Settle.settle(() -> "3".equals(countBeside(activities, first.getName())) && "2".equals(countBeside(moods, awesome.getLabel(app))), 100);
        assertEquals(first.getName() + " this year", "3", countBeside(activities, first.getName()));
        assertEquals(second.getName() + " this year", "1", countBeside(activities, second.getName()));
        assertEquals("Awesome this year", "2", countBeside(moods, awesome.getLabel(app)));
    }
}
