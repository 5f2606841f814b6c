/*
 * Base for achievements that unlock after a run of consecutive days in which every entry belongs
 * to one mood group. execute takes the last data-change time and loads the day groups in a range
 * around it. In the callback it measures the longest run of following days whose entries all match
 * getRequiredMood, then passes that run to unlockIfReached. Subclasses supply the mood group, the
 * window width and the threshold.
 */
package net.syravo.achievement;

import java.util.Calendar;
import java.util.List;

import net.syravo.emoji.MoodGroup;
import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.Modules;
import net.syravo.util.DateUtils2;

public abstract class DailyStreakAchievement extends LeveledAchievement {
    public DailyStreakAchievement(String key) {
        super(key);
    }

    protected abstract MoodGroup getRequiredMood();

    abstract int getWindowDays();

    @Override
    public void execute() {
        long lastEntryTimestamp = Modules.getInstance().getEntryModule().getLastDataChangeTime();

        // A value of 0 means no data-change time is available, so nothing is loaded and the state
        // stays as it is.
        if (lastEntryTimestamp != 0) {
            Calendar lastEntryCalendar = DateUtils2.calendarOfDay(lastEntryTimestamp);
            // Worked range for a window of 5 and a last change on day D: the start moves back 4
            // days to D-4, then forward 9 days, so the end is D+5.
            lastEntryCalendar.add(Calendar.DAY_OF_MONTH, -getWindowDays() + 1);
            long dateFrom = lastEntryCalendar.getTimeInMillis();
            lastEntryCalendar.add(Calendar.DAY_OF_MONTH, getWindowDays() * 2 - 1);
            long dateTo = lastEntryCalendar.getTimeInMillis();
            Modules.getInstance().getEntryModule().getEntriesInRange(dateFrom, dateTo, new ValueListener<List<DayEntryGroup>>() {
                @Override
                public void onValue(List<DayEntryGroup> entryGroups) {
                    // An empty range leaves the achievement unchanged and never reaches
                    // unlockIfReached.
                    if (!entryGroups.isEmpty()) {
                        /* CALCULATE MAX STREAK IN DAYS */
                        int currentStreak = 0;
                        int bestStreak = 0;
                        // Initialize
                        Calendar previousDateCalendar = Calendar.getInstance();
                        // The previous calendar starts one day after the first group's timestamp
                        // and then takes on each group's own calendar. isOnSameDayAsEnd decides
                        // whether a group continues the run.
                        previousDateCalendar.setTimeInMillis(entryGroups.get(0).getFirstTimestamp());
                        previousDateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        for (DayEntryGroup entryGroup : entryGroups) {
                            Calendar currentCalendar = Calendar.getInstance();
                            currentCalendar.setTimeInMillis(entryGroup.getFirstTimestamp());
                            boolean shouldCount;
                            // A group counts as a break if it fails the day check or holds any
                            // entry from another mood group.
                            if (DateUtils2.isOnSameDayAsEnd(currentCalendar, previousDateCalendar)) {
                                shouldCount = true;
                                for (DayEntry entry : entryGroup.getEntries()) {
                                    if (!entry.getMood().getMoodGroup().equals(getRequiredMood())) {
                                        shouldCount = false;
                                        break;
                                    }
                                }
                                if (shouldCount) {
                                    currentStreak++;
                                }
                            } else {
                                shouldCount = false;
                            }
                            // The best run is updated before the reset, so a run that ends at a
                            // break is kept. For example, two matching groups and then a mismatch
                            // leave current at 2 and best at 2, and then current goes back to 0.
                            if (currentStreak > bestStreak) {
                                bestStreak = currentStreak;
                            }
                            if (!shouldCount) {
                                currentStreak = 0;
                            }
                            previousDateCalendar = currentCalendar;
                        }
                        /* UNLOCKING */
                        unlockIfReached(bestStreak);
                    }
                }
            });
        }
    }
}
