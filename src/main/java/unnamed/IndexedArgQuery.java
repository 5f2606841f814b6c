/*
 * Loads the day's entries for a LocalDate argument and returns, in the day's own order, each entry
 * that carries at least one tag used by any goal. This happens whatever kind it was built with.
 */
package unnamed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import net.syravo.database.Database;
import net.syravo.g.goals.Goal;
import net.syravo.model.DayEntry;
import net.syravo.model.ScoredPair;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;

/**
 * Read with one argument; kind 19 gives the entries of the given date that carry the tag of a
 * goal.
 */
public final class IndexedArgQuery implements Callable<Object> {

    private final int kind;
    private final Object arg;

    public IndexedArgQuery(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object call() {
        // The argument must be a LocalDate; any other type throws ClassCastException.
        LocalDate date = (LocalDate) arg;
        List<DayEntry> goalEntries = new ArrayList<>();
        // ScoredPair takes the day, a zero-based month and the year, so a date in March passes
        // month 2.
        DayEntryGroup day = new Database.EntryForDateLoadTask(null)
                .doInBackground(new ScoredPair(date.getDayOfMonth(), date.getMonthValue() - 1, date.getYear()));
        if (day == null) {
            // When no group is loaded for the date, the result is an empty list, not null.
            return goalEntries;
        }
        Set<Long> goalTagIds = new HashSet<>();
        for (Goal goal : new Database.AllGoalsLoadTask(null).doInBackground()) {
            // Goals without a tag are skipped, so they match no entry.
            if (goal.getTag() != null) {
                goalTagIds.add(goal.getTag().getId());
            }
        }
        for (DayEntry entry : day.getEntries()) {
            for (Tag tag : entry.getTags()) {
                if (goalTagIds.contains(tag.getId())) {
                    goalEntries.add(entry);
                    // break stops at the first matching tag, so an entry that carries two goal
                    // tags is added only once.
                    break;
                }
            }
        }
        return goalEntries;
    }
}
