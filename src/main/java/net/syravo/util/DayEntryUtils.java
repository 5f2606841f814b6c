/*
 * Helpers for diary entries: consecutive entries are grouped by date, groups are filtered by time
 * range, groups are flattened back to entries with an optional filter, an average mood group is
 * computed, and an entry's time is refreshed to now when it falls on today.
 */
package net.syravo.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.syravo.callback.ItemFilter;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.MoodGroup;

public class DayEntryUtils {
    /**
     * Only neighbouring entries are compared, so the input must already be ordered by date.
     * Otherwise one day splits into several groups. An empty list gives no groups.
     */
    public static List<DayEntryGroup> groupByDay(List<DayEntry> list) {
        List<DayEntryGroup> groupList = new ArrayList<>();
        List<DayEntry> arrayList = new ArrayList<>();
        for (DayEntry dayEntry : list) {
            if (arrayList.size() > 0 && !arrayList.get(arrayList.size() - 1).isSameDate(dayEntry)) {
                groupList.add(new DayEntryGroup(arrayList));
                arrayList.clear();
            }
            arrayList.add(dayEntry);
        }
        if (arrayList.size() > 0) {
            groupList.add(new DayEntryGroup(arrayList));
        }
        return groupList;
    }

    public static List<DayEntryGroup> filterByTimeRange(List<DayEntryGroup> list, long j, long j2) {
        List<DayEntryGroup> groupList = new ArrayList<>();
        for (DayEntryGroup dayEntryGroup : list) {
            long firstTimestamp = dayEntryGroup.getFirstTimestamp();
            // A group is kept by its first timestamp alone, with both bounds inclusive.
            if (firstTimestamp >= j && firstTimestamp <= j2) {
                groupList.add(dayEntryGroup);
            }
        }
        return groupList;
    }

    public static List<DayEntry> filterEntries(List<DayEntryGroup> list, ItemFilter itemFilter) {
        List<DayEntry> arrayList = new ArrayList<>();
        for (DayEntryGroup dayEntryGroup : list) {
            // A null filter keeps every entry.
            if (itemFilter != null) {
                for (DayEntry dayEntry : dayEntryGroup.getEntries()) {
                    if (itemFilter.acceptsItem(dayEntry)) {
                        arrayList.add(dayEntry);
                    }
                }
            } else {
                arrayList.addAll(dayEntryGroup.getEntries());
            }
        }
        return arrayList;
    }

    public static MoodGroup averageRating(List<DayEntry> list) {
        MoodGroup moodGroup = null;
        // An empty list returns null rather than a group. Otherwise the mean of the mood group
        // scores is mapped back through findByScore.
        if (!list.isEmpty()) {
            float f = 0.0f;
            for (DayEntry dayEntry : list) {
                f += dayEntry.getMood().getMoodGroup().getScore();
            }
            moodGroup = MoodGroup.findByScore(f / list.size());
        }
        return moodGroup;
    }

    public static void refreshEntryDate(DayEntry dayEntry) {
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(dayEntry.getAdjustedMillis());
        // Only an entry dated today takes the current time; entries on other days are left
        // unchanged.
        if (DateUtils2.isSameDay(instance, instance2)) {
            dayEntry.setDateTime(instance);
        }
    }
}
