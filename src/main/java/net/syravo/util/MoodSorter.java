/*
 * Groups and orders Mood objects by their MoodGroup. Helpers count how many moods fall in each
 * group and pick a group's only mood. orderEntriesByMood takes moods round-robin across groups
 * after dropping inactive ones. toDrawables turns moods into icon drawables, and
 * sortByMoodAndValue orders a mood-to-count map with MoodComparator.
 */
package net.syravo.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;

public class MoodSorter {
    /**
     * Returns each group that has two or more moods in the collection, in the order of
     * possibleValues.
     */
    public static List<MoodGroup> filterMoodsWithDuplicates(MoodGroup possibleValues[], Collection<Mood> moods) {
        List<MoodGroup> results = new ArrayList<>();
        for (MoodGroup v : possibleValues) {
            if (hasMultipleEntries(v, moods)) {
                results.add(v);
            }
        }
        return results;
    }

    private static Map<MoodGroup, List<Mood>> removeUnselectedEntries(Map<MoodGroup, List<Mood>> moodMap) {
        // Copies the map and each list, so dropping inactive moods here and the removals in
        // orderEntriesByMood leave the caller's map and lists unchanged. Null lists stay null.
        Map<MoodGroup, List<Mood>> groups = new HashMap<>(moodMap);
        for (MoodGroup group : groups.keySet()) {
            List<Mood> moods = groups.get(group);
            if (moods != null) {
                List<Mood> processed = new ArrayList<>(moods);
                Iterator<Mood> iterator = processed.iterator();
                while (iterator.hasNext()) {
                    Mood m = iterator.next();
                    if (!m.isActive()) {
                        iterator.remove();
                    }
                }
                groups.put(group, processed);
            }
        }
        return groups;
    }

    public static Mood findSingleEntryForMood(MoodGroup moodGroup, Collection<Mood> moods) {
        MoodGroup[] all = MoodGroup.values();
        // Returns null without logging when the group has several moods; only when it has none is
        // an error logged before returning null.
        if (filterMoodsWithDuplicates(all, moods).contains(moodGroup)) {
            // SKIP THIS MOOD SINCE THERE ARE MORE ENTRIES FOR IT
        } else {
            Mood firstGroupMood = CollectionUtils2.findFirst(moods, (mood) -> mood.getMoodGroup().equals(moodGroup));
            if (firstGroupMood != null) {
                return firstGroupMood;
            }

            AppLogger.logError(new RuntimeException("Mood is missing in the current selection. Should not happen!"));
        }

        return null;
    }

    /**
     * Works round-robin over MoodGroup.values(), taking the head of each group's list per pass
     * until every list is drained, and returns the custom moods met after the first nine moods:
     * those beyond the free limit. It consumes the copy, not the entries passed in.
     */
    public static List<Mood> orderEntriesByMood(Map<MoodGroup, List<Mood>> entries) {
        List<Mood> res = new ArrayList<>();


        int defaultMoodCount = 0;

        // REMOVE INACTIVE MOODS FROM ALL GROUPS
        Map<MoodGroup, List<Mood>> groups = removeUnselectedEntries(entries);

        // Each pass takes the head of every non-empty group list in MoodGroup order and removes
        // empty groups from the map, so the loop ends once all lists are drained. A mood reached
        // before nine have been counted, custom or not, is counted rather than returned. With five
        // groups of two default moods each plus a custom third GOOD mood, the custom one comes up
        // in the third pass at count ten and is returned.
        while (!groups.isEmpty()) {
            for (MoodGroup group : MoodGroup.values()) {
                List<Mood> groupMoods = groups.get(group);
                if (groupMoods == null || groupMoods.isEmpty()) {
                    groups.remove(group);
                    continue;
                }
                Mood mood = groupMoods.get(0);
                if (mood.isCustom() && defaultMoodCount >= 9) {
                    // CUSTOM MOODS ARE ADDED ONLY AFTER NINE MOODS WERE SKIPPED
                    res.add(mood);
                } else {
                    defaultMoodCount++;
                }
                groupMoods.remove(0);
            }
        }

        return res;
    }

    public static Drawable[] toDrawables(List<Mood> moods, Context context) {
        Drawable[] result = new Drawable[moods.size()];
        for (int i = 0; i < moods.size(); i++) {
            // mutate gives each drawable its own state, so later tint or alpha changes do not
            // reach other users of the same icon.
            result[i] = moods.get(i).getIconDrawable(context).mutate();
        }
        return result;
    }

    public static boolean hasMultipleEntries(MoodGroup moodGroup, Collection<Mood> moods) {
        int count = 0;
        for (Mood mood : moods) {
            if (mood.getMoodGroup().equals(moodGroup)) {
                count++;
            }

            // Stops at the second match, so true means the group has at least two moods.
            if (count > 1) {
                return true;
            }
        }
        return false;
    }

    public static Map<Mood, Integer> sortByMoodAndValue(Map<Mood, Integer> map) {
        MoodComparator moodComparator = new MoodComparator(map);
        // Keys that the comparator ranks equal collapse into one TreeMap entry, holding the value
        // put last.
        Map<Mood, Integer> sortedMap = new TreeMap<>(moodComparator);
        sortedMap.putAll(map);
        return sortedMap;
    }

    public static class MoodComparator implements Comparator<Mood> {
        private Map<Mood, Integer> valueMap;

        public MoodComparator(Map<Mood, Integer> valueMap) {
            this.valueMap = valueMap;
        }

        @Override
        public int compare(Mood mood1, Mood mood2) {
            // Orders by group id ascending, then by mapped value descending, then by mood order
            // ascending. Both moods must be keys of valueMap, or unboxing the missing value
            // throws.
            int moodGroupComparison = Integer.signum(mood1.getMoodGroup().getId() - mood2.getMoodGroup().getId());
            if (moodGroupComparison != 0) {
                return moodGroupComparison;
            }

            int valueComparison = Integer.signum(valueMap.get(mood2) - valueMap.get(mood1));
            if (valueComparison != 0) {
                return valueComparison;
            }

            return Integer.signum(mood1.getOrder() - mood2.getOrder());
        }
    }
}
