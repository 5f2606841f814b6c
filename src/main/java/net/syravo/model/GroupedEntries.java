/*
 * Read-only holder for a mood group, a list of tags, a count and a timestamp. The count is stored
 * as given, not derived from the list, and the list is kept by reference.
 */
package net.syravo.model;

import java.util.List;

import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;

public class GroupedEntries {

    private MoodGroup mood;
    private List<Tag> entries;
    private int count;
    private long timestamp;

    public GroupedEntries(MoodGroup moodGroup, List<Tag> entries, int count, long timestamp) {
        this.mood = moodGroup;
        this.entries = entries;
        this.count = count;
        this.timestamp = timestamp;
    }

    public List<Tag> getEntries() {
        return entries;
    }

    public MoodGroup getMoodGroup() {
        return mood;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
