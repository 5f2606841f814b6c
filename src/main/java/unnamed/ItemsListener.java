/*
 * When a number of days is chosen, this asks the debug generate screen for random entries over
 * those days with fixed defaults. The defaults are many entries every day, medium stability, the
 * current activity groups and scales kept, low scale value density, all note kinds and few goal
 * entries.
 */
package unnamed;

import java.util.Collections;

import net.syravo.activities.DebugGenerateActivity;
import net.syravo.activities.DebugGenerateActivity.Density;
import net.syravo.activities.DebugGenerateActivity.GoalEntries;
import net.syravo.activities.DebugGenerateActivity.NotesCombination;
import net.syravo.activities.DebugGenerateActivity.ScaleValueDensity;
import net.syravo.activities.DebugGenerateActivity.ScalesNumber;
import net.syravo.activities.DebugGenerateActivity.Stability;
import net.syravo.activities.DebugGenerateActivity.TagGroupsNumber;

/**
 * Quick generation: the chosen number of days with the default options.
 */
public class ItemsListener implements DaysSelectedListener {
    public final DebugGeneratePresenter presenter;
    public final DebugGenerateActivity activity;
    public final Object owner;

    public ItemsListener(DebugGeneratePresenter presenter, DebugGenerateActivity activity, Object owner) {
        this.presenter = presenter;
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public void onDaysSelected(int days) {
        // The other integer arguments are passed as 0 and the list argument as empty;
        // generateRandomEntries alone decides what they mean.
        activity.generateRandomEntries(days, 0, Density.EVERY_DAY_A_LOT_OF_ENTRIES, Stability.MEDIUM,
                TagGroupsNumber.KEEP_CURRENT, 0, ScalesNumber.KEEP_CURRENT, ScaleValueDensity.LOW,
                NotesCombination.ALL_NOTES, Collections.emptyList(), GoalEntries.FEW, 0, 0);
    }
}
