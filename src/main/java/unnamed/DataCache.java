package unnamed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the data module keeps in memory between reads: the named request results, tags and tag
 * groups, goals and reminders, and the first-day and start-time values. A null (or 0 for
 * startTime) means not loaded yet.
 */
public final class DataCache {

    public final CachedRequest.Cache requestCache = new CachedRequest.Cache();

    public List tags;
    public List tagGroups;
    public final Map tagsByGroup = new HashMap<>();
    public LinkedHashMap orderedGroupsToTags;
    public ArrayList orderedReminders;

    public LocalDate firstDayDate;
    public LocalDate lastEntryDate;
    public long startTime;

    private final Map<String, Object> cachedByKey = new HashMap<>();

    public Object getCached(String key) {
        return cachedByKey.get(key);
    }

    public void putCached(String key, Object value) {
        cachedByKey.put(key, value);
    }

    public void clearTagCache() {
        tags = null;
        tagGroups = null;
        tagsByGroup.clear();
        orderedGroupsToTags = null;
    }

    /** Goals, goal states and reminders. */
    public void clearStateCache() {
        cachedByKey.clear();
        orderedReminders = null;
    }

    /** The time of the first entry, loaded again by the next getCachedStartTime. */
    public void clearEntryCache() {
        startTime = 0L;
    }

    /** Values that deleting entries makes stale: the first day and all named request results. */
    public void clearDeletionCache() {
        firstDayDate = null;
        requestCache.clear();
    }
}
