/*
 * Keeps the last loaded list of goal groups and a goal-stats filter in memory. loadGoals hands
 * back the held list unchanged unless goals are enabled and at least one group has entries. In
 * that case the database reloads entries for those groups and the result replaces the held list.
 * loadGoalsFor replaces the held list with the groups matching a filter. After clearGoals, the
 * next loadGoals passes null to its callback.
 */
package net.syravo.presenter;

import java.util.Collections;
import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.database.Database;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.EntryFilter;

public class GoalSourceImpl implements GoalSource {

    private EntryFilter goalStats;

    private List<DayEntryGroup> goals;
    private boolean goalsEnabled = false;

    /**
     * Returns false for a null list, an empty list, or groups that all have zero entries. For
     * example, groups with 0 and 3 entries give true.
     */
    private boolean hasGoalsWithEntries(List<DayEntryGroup> list) {
        if (list == null || list.size() <= 0) {
            return false;
        }

        for (DayEntryGroup group : list) {
            if (group.getEntries().size() > 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void loadGoals(ListCallback<DayEntryGroup> callback) {
        if (!goalsEnabled || !hasGoalsWithEntries(goals)) {
            callback.onList(goals);
            return;
        }

        if (goals == null || goals.size() == 0) {
            callback.onList(goals);
            return;
        }

        Database.loadEntriesForGroups(goals, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> list) {
                // Replaces the held list, so later loadGoals calls work on the reloaded groups.
                goals = list;
                callback.onList(goals);
            }
        });
    }

    @Override
    public EntryFilter getGoalStats() {
        return goalStats;
    }

    @Override
    public void setGoalStats(EntryFilter goalStats) {
        this.goalStats = goalStats;
    }

    @Override
    public void clearGoals() {
        goals = null;
    }

    @Override
    public void setGoalsEnabled(boolean enabled) {
        this.goalsEnabled = enabled;
    }

    @Override
    public void loadGoalsFor(EntryFilter filter, ListCallback<DayEntryGroup> callback) {
        if (filter == null) {
            // A null filter yields an empty list and leaves the held goals untouched.
            callback.onList(Collections.<DayEntryGroup>emptyList());
            return;
        }

        Database.loadEntriesByFilter(filter, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> list) {
                goals = list;
                callback.onList(goals);
            }
        });
    }
}
