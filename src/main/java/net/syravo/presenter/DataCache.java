/*
 * Keeps diary data in memory: entry groups by key, per-day and per-month lists of groups, a
 * timestamp, count and date, and the activity tags and tag groups. It holds no loading logic.
 * Callers store data with the cache and set methods and read it with the getters, where null means
 * nothing is stored. Data leaves only through the size caps on the three maps and the clear
 * methods.
 */
package net.syravo.presenter;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

public class DataCache {

    /**
     * Capped at 12 keys. A LinkedHashMap built this way keeps insertion order, so
     * removeEldestEntry drops the key put first, not the least recently read, and putting an
     * existing key again keeps its old place. Putting a 13th distinct key evicts the first one.
     */
    private Map<String, DayEntryGroup> entryCache = new LinkedHashMap<String, DayEntryGroup>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, DayEntryGroup> eldest) {
            return size() > 12;
        }
    };

    private Map<String, List<DayEntryGroup>> dayCache = new LinkedHashMap<String, List<DayEntryGroup>>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, List<DayEntryGroup>> eldest) {
            return size() > 12;
        }
    };

    /**
     * Holds up to 20 months before the earliest stored month is evicted.
     */
    private Map<String, List<DayEntryGroup>> monthCache = new LinkedHashMap<String, List<DayEntryGroup>>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, List<DayEntryGroup>> eldest) {
            return size() > 20;
        }
    };

    /**
     * Only their setters change these, and clearCaches puts them back to 0, 0 and null.
     */
    private long timestamp = 0;
    private long count = 0;
    private LocalDate date = null;

    private List<Tag> activities;
    private List<TagGroup> activityGroups;
    /**
     * Replaced rather than cleared on reset, so code still holding the map from
     * getActivitiesByGroup keeps the old contents.
     */
    private Map<TagGroup, List<Tag>> activitiesByGroup = new HashMap<>();

    private void clearActivities() {
        activities = null;
        activitiesByGroup = new HashMap<>();
    }

    public void cacheDay(String dayKey, List<DayEntryGroup> dayEntries) {
        this.dayCache.put(dayKey, dayEntries);
    }

    public void cacheMonth(String monthKey, List<DayEntryGroup> monthEntries) {
        this.monthCache.put(monthKey, monthEntries);
    }

    public void cacheEntry(String backupId, DayEntryGroup dayEntryGroup) {
        this.entryCache.put(backupId, dayEntryGroup);
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Null both for a day never cached and for one evicted by the size cap.
     */
    public List<DayEntryGroup> getDayEntries(String dayKey) {
        return dayCache.get(dayKey);
    }

    public LocalDate getDate() {
        return date;
    }

    public long getCount() {
        return count;
    }

    public List<DayEntryGroup> getMonthEntries(String monthKey) {
        return monthCache.get(monthKey);
    }

    public DayEntryGroup getEntry(String fileName) {
        return entryCache.get(fileName);
    }

    public Map<TagGroup, List<Tag>> getActivitiesByGroup() {
        return activitiesByGroup;
    }

    public List<TagGroup> getActivityGroups() {
        return activityGroups;
    }

    public List<Tag> getActivities() {
        return activities;
    }

    public void clearCaches() {
        entryCache.clear();
        dayCache.clear();
        monthCache.clear();
        timestamp = 0;
        count = 0;
        date = null;
    }

    public void clearGroups() {
        activityGroups = null;
        activitiesByGroup = new HashMap<>();
    }

    /**
     * Resets activities, the per-group map and all caches; activityGroups is left as it is and is
     * reset only by clearGroups.
     */
    public void clear() {
        clearActivities();
        clearCaches();
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void cacheActivitiesByGroup(TagGroup activityGroup, List<Tag> activities) {
        this.activitiesByGroup.put(activityGroup, activities);
    }

    public void setActivityGroups(List<TagGroup> activityGroups) {
        this.activityGroups = activityGroups;
    }

    public void setActivities(List<Tag> activities) {
        this.activities = activities;
    }
}
