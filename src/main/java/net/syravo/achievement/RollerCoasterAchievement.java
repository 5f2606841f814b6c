/*
 * Hidden, untracked achievement based on entries from the last seven days, today included. execute
 * loads those entries and then waits for the sync-state module to finish loading. It unlocks when
 * the first entry's mood group is not higher than MEH and every mood group key from
 * getEntriesByType appears among the entries. The two private helpers carry out these checks on
 * the loaded list.
 */
package net.syravo.achievement;

import android.content.Context;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.callback.ValueListener;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.DayEntry;
import net.syravo.presenter.Modules;
import net.syravo.util.DateUtils2;

public class RollerCoasterAchievement extends Achievement {
    private final static MoodGroup requiredMood = MoodGroup.MEH;

    public RollerCoasterAchievement() {
        super("AC_ROLLERCOASTER");
    }

    private boolean hasAllMoods(List<DayEntry> entries, Map<MoodGroup, List<Mood>> moods) {
        // Works on a copy, so removing found groups leaves the map passed in unchanged.
        Map<MoodGroup, List<Mood>> missingMoods = new HashMap<>(moods);

        // Fewer entries than groups can never cover every group. For example, 3 entries and 5
        // groups return false right away.
        if (entries.size() < missingMoods.size()) {
           return false;
        }

        for (DayEntry entry : entries) {
            // Stops scanning as soon as every group has been found.
            if (missingMoods.size() <= 0) {
                break;
            }

            MoodGroup entryMoodGroup = entry.getMood().getMoodGroup();
            if (missingMoods.containsKey(entryMoodGroup)) {
                missingMoods.remove(entryMoodGroup);
            }
        }

        // True only when each group key matched at least one entry; an empty map therefore gives
        // true.
        return missingMoods.size() == 0;
    }

    private boolean firstEntryHasMood(List<DayEntry> entries, MoodGroup requiredMood) {
        // Check last entry
        if (entries.isEmpty()) {
            return false;
        } else {
            // Only index 0 is checked, so the result depends on the order in which getEntriesSince
            // returns the entries.
            MoodGroup lastEntryMoodGroup = entries.get(0).getMood().getMoodGroup();
            return lastEntryMoodGroup.isNotHigherThan(requiredMood);
        }
    }

    @Override
    public void execute() {
        if (!isUnlocked()) {
            // Last 7 days
            Calendar initDate = DateUtils2.today();
            // Going back 6 days from today gives seven days including today; for example, today
            // the 10th gives entries since the 4th.
            initDate.add(Calendar.DAY_OF_MONTH, -6);

            Modules.getInstance().getEntryModule().getEntriesSince(initDate.getTimeInMillis(), new ValueListener<List<DayEntry>>() {
                @Override
                public void onValue(final List<DayEntry> entries) {
                    // Nested so the checks run only after both the entries and the sync-state
                    // module's data are available.
                    Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new ListCallback<Mood>() {
                        @Override
                        public void onList(List<Mood> moods) {
                            // Check first entry
                            if (firstEntryHasMood(entries, requiredMood)) {
                                // Check all moods
                                if (hasAllMoods(entries, Modules.getInstance().getSyncStateModule().getEntriesByType())) {
                                    unlock();
                                }
                            }
                        }
                    });
                }
            });

        }
    }

    @Override
    public boolean isVisible() {
        return !isUnlocked();
    }

    @Override
    public int getIconRes() {
        return isUnlocked() ? R.drawable.pic_achievement_emotional_rollercaster : R.drawable.pic_achievement_emotional_rollercaster_locked;
    }

    @Override
    public String getText(Context context) {
        return context.getString(isUnlocked() ? R.string.achievement_roller_coaster_unlocked_text : R.string.achievement_roller_coaster_locked_text);
    }

    @Override
    public boolean isTrackable() {
        // Overrides the base default of true.
        return false;
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_roller_coaster_header;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
