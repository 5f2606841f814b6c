/*
 * Builds four count tables from day entries. The first counts tags per mood, the second tags per
 * mood group, the third entries per tag by mood, and the fourth entries per tag group by mood.
 * Each entry is fed in through addEntry, which updates all four tables. pruneEmptyEntries then
 * drops moods and groups that gathered no tags. The mood list given to the constructor is only
 * stored and returned; it is not indexed.
 */
package net.syravo.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

public class EntryIndex {
    /**
     * For each mood, the number of times each tag appeared on entries with that mood.
     */
    private Map<Mood, Map<Tag, Integer>> tagCountsByEntry;
    private Map<MoodGroup, Map<Tag, Integer>> tagCountsByMonth;
    private Map<Tag, Map<Mood, Integer>> entriesByTag;
    /**
     * For each tag group, the number of entries per mood that touched the group.
     */
    private Map<TagGroup, Map<Mood, Integer>> entriesByFeature;

    private List<Mood> entries;

    public EntryIndex(List<Mood> entries) {
        this.entries = entries;
        this.tagCountsByEntry = new HashMap<>();
        this.tagCountsByMonth = new HashMap<>();
        this.entriesByTag = new HashMap<>();
        this.entriesByFeature = new HashMap<>();
    }

    /**
     * The inner map is created on first use, even when the entry has no tags. Such empty maps are
     * what pruneEmptyEntries removes. A tag listed twice on one entry is counted twice.
     */
    private void addGroupTags(DayEntry entry, MoodGroup moodGroup) {
        Map<Tag, Integer> groupTags = tagCountsByMonth.get(moodGroup);
        if (groupTags == null) {
            groupTags = new HashMap<>();
            tagCountsByMonth.put(moodGroup, groupTags);
        }
        List<Tag> tags = entry.getTags();
        for (Tag tag : tags) {
            Integer count = groupTags.get(tag);
            if (count == null) {
                groupTags.put(tag, 1);
            } else {
                groupTags.put(tag, count + 1);
            }
        }
    }

    private void addEntryTags(DayEntry entry, Mood mood) {
        Map<Tag, Integer> dayTags = tagCountsByEntry.get(mood);
        if (dayTags == null) {
            dayTags = new HashMap<>();
            tagCountsByEntry.put(mood, dayTags);
        }
        List<Tag> tags = entry.getTags();
        for (Tag tag : tags) {
            Integer count = dayTags.get(tag);
            if (count == null) {
                dayTags.put(tag, 1);
            } else {
                dayTags.put(tag, count + 1);
            }
        }
    }

    /**
     * Iterates getUniqueTagGroups rather than getTags. An entry with mood M and tags A and B, both
     * in group G, adds 1 to G's count for M, provided G appears once in that list. addTagEntries
     * would instead add 1 under A and 1 under B.
     */
    private void addFeatureEntries(DayEntry entry, Mood mood) {
        List<TagGroup> groups = entry.getUniqueTagGroups();
        for (TagGroup feature : groups) {
            Map<Mood, Integer> featureEntries = entriesByFeature.get(feature);
            if (featureEntries == null) {
                featureEntries = new HashMap<>();
                entriesByFeature.put(feature, featureEntries);
            }
            Integer count = featureEntries.get(mood);
            if (count == null) {
                count = 0;
            }
            // Missing counts start at 0 and the pre-increment stores 1. An existing 3 becomes 4.
            featureEntries.put(mood, ++count);
        }
    }

    private void addTagEntries(DayEntry entry, Mood mood) {
        List<Tag> tags = entry.getTags();
        for (Tag tag : tags) {
            Map<Mood, Integer> tagEntries = entriesByTag.get(tag);
            if (tagEntries == null) {
                tagEntries = new HashMap<>();
                entriesByTag.put(tag, tagEntries);
            }
            Integer count = tagEntries.get(mood);
            if (count == null) {
                count = 0;
            }
            tagEntries.put(mood, ++count);
        }
    }

    /**
     * The four updates touch separate maps, so their order does not affect the result. A null mood
     * throws at getMoodGroup, after addEntryTags has already stored a null key.
     */
    public void addEntry(DayEntry entry) {
        Mood mood = entry.getMood();
        addEntryTags(entry, mood);
        addGroupTags(entry, mood.getMoodGroup());
        addTagEntries(entry, mood);
        addFeatureEntries(entry, mood);
    }

    public List<Mood> getEntries() {
        return entries;
    }

    /**
     * Keys are collected first and removed afterwards, because removing from a HashMap while
     * iterating its key set throws ConcurrentModificationException. For example, with Happy mapped
     * to {A=2} and Sad mapped to {}, Sad is removed and the method returns true. The result is
     * false only when no mood with at least one tag remains.
     */
    public boolean pruneEmptyEntries() {
        List<Mood> trackedMoods = new ArrayList<>();
        List<MoodGroup> trackedGroups = new ArrayList<>();
        for (Mood mood : tagCountsByEntry.keySet()) {
            Map<Tag, Integer> dayTagMap = tagCountsByEntry.get(mood);
            if (dayTagMap != null && dayTagMap.size() == 0) {
                trackedMoods.add(mood);
            }
        }
        for (MoodGroup moodGroup : tagCountsByMonth.keySet()) {
            Map<Tag, Integer> monthTagMap = tagCountsByMonth.get(moodGroup);
            if (monthTagMap != null && monthTagMap.size() == 0) {
                trackedGroups.add(moodGroup);
            }
        }
        for (Mood mood : trackedMoods) {
            tagCountsByEntry.remove(mood);
        }
        for (MoodGroup moodGroup : trackedGroups) {
            tagCountsByMonth.remove(moodGroup);
        }
        return tagCountsByEntry.keySet().size() > 0;
    }

    /**
     * Returns the live key set of the map, so later addEntry or pruneEmptyEntries calls change
     * what the caller sees. Removing from this set also removes from the index.
     */
    public Set<MoodGroup> getGroups() {
        return tagCountsByMonth.keySet();
    }

    public Set<Mood> getTrackedEntries() {
        return tagCountsByEntry.keySet();
    }

    /**
     * These lookups return null for a tag, group or mood that was never added, rather than an
     * empty map.
     */
    public Map<Mood, Integer> getEntriesByTag(Tag tag) {
        return entriesByTag.get(tag);
    }

    public Map<Mood, Integer> getEntriesByFeature(TagGroup feature) {
        return entriesByFeature.get(feature);
    }

    public Map<Tag, Integer> getTagCounts(Mood entry) {
        return tagCountsByEntry.get(entry);
    }

    public Map<Tag, Integer> getTagCountsByGroup(MoodGroup entryGroup) {
        return tagCountsByMonth.get(entryGroup);
    }
}
