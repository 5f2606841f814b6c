/*
 * Single-threshold achievement that checks how many entries the day of the most recent data change
 * holds. The change time from the entry module becomes a calendar date, and the entry group for
 * that date is fetched. The group's entry count then goes to unlockIfReached, with 3 as the
 * threshold.
 */
package net.syravo.achievement;

import java.util.Calendar;

import net.syravo.R;
import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.Modules;

public class MultipleEntriesAchievement extends LeveledAchievement {

    public MultipleEntriesAchievement() {
        super("AC_MULTIPLE_ENTRIES");
    }

    @Override
    public void execute() {
        // Get the latest entry
        long lastEntryTimestamp = Modules.getInstance().getEntryModule().getLastDataChangeTime();
        // A time of 0 is treated as no recorded change, and execute then does nothing.
        if (lastEntryTimestamp != 0) {
            // Convert to Calendar
            Calendar lastEntryDate = Calendar.getInstance();
            // Calendar.getInstance uses the default time zone, so the date is the local day of
            // that change. The arguments then go month, year, day, with the month zero-based as
            // Calendar returns it.
            lastEntryDate.setTimeInMillis(lastEntryTimestamp);

            // Get last day that contains entry
            Modules.getInstance().getEntryModule().getEntryForDate(
                    lastEntryDate.get(Calendar.MONTH),
                    lastEntryDate.get(Calendar.YEAR),
                    lastEntryDate.get(Calendar.DAY_OF_MONTH),
                    new ValueListener<DayEntryGroup>() {
                        @Override
                        public void onValue(DayEntryGroup dayEntryGroup) {
                            // Null groups are skipped before their entries are read.
                            if (dayEntryGroup != null) {
                                unlockIfReached(dayEntryGroup.getEntries().size());
                            }
                        }
            });
        }
    }

    @Override
    protected int[] getLevelTextRes() {
        return new int[]{
                isUnlocked() ? R.string.achievement_multiple_entries_text_unlocked : R.string.achievement_multiple_entries_text_locked
        };
    }

    @Override
    public int getIconRes() {
        return isUnlocked() ?
                R.drawable.pic_achievement_hat_trick_unlocked :
                R.drawable.pic_achievement_hat_trick_locked;
    }

    @Override
    protected int getLevelThreshold() {
        return 3;
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_multiple_entries_header;
    }
}
