/*
 * Builds the data the scale stats screen reads, then starts the screen and checks its only row.
 * Onboarding stores the default moods. A numeric scale is saved and read back from the data
 * module, and three entries from last month are saved through the entry module. Each save or load
 * is asynchronous, so each step waits on a flag or a result before the next one runs. The screen's
 * adapter is read directly, and the row's per-day highlight flags are turned into days of the
 * month for the comparison.
 */
package net.syravo.stats;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import net.syravo.Settle;
import net.syravo.activities.ScaleStatsActivity;
import net.syravo.data.scales.PredefinedScale;
import net.syravo.data.scales.Scale;
import net.syravo.emoji.Mood;
import net.syravo.model.DayEntry;
import net.syravo.modules.DataModule;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ScaleStatsItem;
import unnamed.ServiceLocator;

/** The scale stats, started with the extras they read (month, scale ids and the mood to highlight), highlight that mood's days. */
@RunWith(RobolectricTestRunner.class)
public class ScaleStatsTest {
    @Test
    public void scaleRowHighlightsTheDaysOfThePickedMood() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Onboarding leaves the default moods stored, and the presenter below lists them; without
        // it there are no moods to use in the entries.
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        EntryListPresenter presenter = Modules.getInstance().getSyncStateModule();
        Settle.settle(() -> !presenter.getEntries().isEmpty(), 300);
        // The first two moods in the presenter's list act as Awesome and Good in the entries
        // below.
        Mood awesome = presenter.getEntries().get(0), good = presenter.getEntries().get(1);
        DataModule data = ServiceLocator.get(DataModule.class);
        boolean[] saved = {false, false};
        // The scale is read back through getAllScales rather than kept from createScale, so the id
        // passed to the screen is the id of the scale as stored.
        data.saveScales(Arrays.asList(PredefinedScale.NUMERIC.createScale(0, 0, app)), () -> saved[0] = true);
        Settle.settle(() -> saved[0], 100);
        Object[] scales = {null};
        // The callback's result is untyped, so it lands in an Object slot and is cast to a list of
        // scales once it arrives.
        data.getAllScales(result -> scales[0] = result);
        Settle.settle(() -> scales[0] != null, 100);
        Scale scale = ((List<Scale>) scales[0]).get(0);
        // Last month: Awesome on the 3rd and the 10th, Good on the 5th.
        YearMonth month = YearMonth.now().minusMonths(1);
        // Good's entry on the 5th is the control: it is saved in the same month but must stay
        // unmarked.
        Modules.getInstance().getEntryModule().saveEntries(Arrays.asList(new DayEntry(awesome, new ArrayList<>(), month.atDay(3).atTime(9, 0)),
                new DayEntry(good, new ArrayList<>(), month.atDay(5).atTime(9, 0)),
                new DayEntry(awesome, new ArrayList<>(), month.atDay(10).atTime(9, 0))), () -> saved[1] = true);
        Settle.settle(() -> saved[1], 300);

        Intent intent = new Intent(app, ScaleStatsActivity.class);
        intent.putExtra("YEAR_MONTH", month);
        intent.putExtra("PARAM_1", new ArrayList<>(Arrays.asList(scale.getId())));
        // The mood to highlight is passed by its label text, not as the Mood object.
        intent.putExtra("PARAM_2", new ArrayList<>(Arrays.asList(awesome.getLabel(app))));
        ScaleStatsActivity stats = Robolectric.buildActivity(ScaleStatsActivity.class, intent).setup().get();
        // The wait ends once the first row is in the adapter's items, which are read straight off
        // the activity.
        Settle.settle(() -> !stats.adapterHelper.adapter.items.isEmpty(), 100);
        assertEquals("one row, for the scale", 1, stats.adapterHelper.adapter.getItemCount());
        ScaleStatsItem row = (ScaleStatsItem) stats.adapterHelper.adapter.items.get(0);
        List<Integer> highlighted = new ArrayList<>();
        // highlighted holds one flag per day, with index 0 for the 1st, so day + 1 gives the day
        // of the month: flags at indexes 2 and 9 give 3 and 10.
        for (int day = 0; day < row.chartData.highlighted.length; day++) {
            if (row.chartData.highlighted[day]) {
                highlighted.add(day + 1);
            }
        }
        assertEquals(awesome.getLabel(app) + "'s days", Arrays.asList(3, 10), highlighted);
    }
}
