/*
 * Contract for a source of goal groups: loading them, optionally by filter, keeping a goal-stats
 * filter, clearing them and enabling goals.
 */
package net.syravo.presenter;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.EntryFilter;

public interface GoalSource {

    void loadGoals(ListCallback<DayEntryGroup> callback);

    EntryFilter getGoalStats();

    void setGoalStats(EntryFilter goalStats);

    void clearGoals();

    void setGoalsEnabled(boolean enabled);

    void loadGoalsFor(EntryFilter filter, ListCallback<DayEntryGroup> callback);
}
