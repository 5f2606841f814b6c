/*
 * Loads the goal by id on the calling thread, then scans every entry loaded with its references.
 * It keeps those dated inside the range that carry the goal's tag, in the order the entries were
 * loaded.
 */
package unnamed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.database.Database;
import net.syravo.g.goals.Goal;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;

/**
 * The entries from start to end (both included) that carry the tag of the goal with the given id.
 */
public final class GoalRangeDbCall implements Callable<Object> {

    private final long goalId;
    private final LocalDate start;
    private final LocalDate end;

    public GoalRangeDbCall(long goalId, LocalDate start, LocalDate end) {
        this.goalId = goalId;
        this.start = start;
        this.end = end;
    }

    @Override
    public Object call() {
        List<DayEntry> result = new ArrayList<>();
        Goal goal = new Database.GoalByIdLoadTask(null).doInBackground(goalId);
        // A missing goal, or one without a tag, gives an empty list rather than null.
        if (goal == null || goal.getTag() == null) {
            return result;
        }
        for (DayEntry entry : new Database.EntriesWithRefsLoadTask(null).doInBackground()) {
            LocalDate date = entry.getDate();
            // Both ends are inclusive: with start on the 3rd and end on the 5th, an entry on the
            // 5th is kept and one on the 6th is skipped.
            if (date.isBefore(start) || date.isAfter(end)) {
                continue;
            }
            for (Tag tag : entry.getTags()) {
                // Tags match by id; the break adds an entry only once, however many of its tags
                // match.
                if (tag.getId() == goal.getTag().getId()) {
                    result.add(entry);
                    break;
                }
            }
        }
        return result;
    }
}
