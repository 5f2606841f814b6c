package net.syravo.modules;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.callbacks.Callback;
import net.syravo.callbacks.PairCallback;
import net.syravo.callbacks.SetCallback;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryList;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/** Entries and tags as the entry screens load and save them, through the data module. */
public class TagManager {

    /** How many tags count as most used. */
    private static final int MOST_USED_COUNT = 5;

    private final DataModule dataModule;

    public TagManager(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    public void updateDayEntry(DayEntry entry, Callback callback) {
        dataModule.saveEntry(entry, callback::onCompleted);
    }

    public void saveDayEntry(DayEntry entry, Callback callback) {
        updateDayEntry(entry, callback);
    }

    public void notifyDayEntryChanged(DayEntry entry) {
        onDayEntrySaved(entry);
    }

    public void loadTagsWithGroups(PairCallback<Tag, TagGroup> callback) {
        loadTagsAndGroups(callback);
    }

    /** All tags that are not archived, in the data module's order. */
    public void getAllTagsAsync(SetCallback<Set<Tag>> callback) {
        loadTagsAndGroups((tags, groups) -> callback.onResult(new LinkedHashSet<>(tags)));
    }

    /** Saves a new entry and remembers when the last entry was created. */
    public void createDayEntry(DayEntry entry) {
        AppPreferences.put(AppPreferences.lastEntryCreationTime, System.currentTimeMillis());
        dataModule.saveEntry(entry, () -> {
        });
    }

    /** When the last entry was created (epoch millis), or -1 when none was. */
    public long getLastEntryCreatedAt() {
        Long time = AppPreferences.get(AppPreferences.lastEntryCreationTime);
        return time != null ? time : -1L;
    }

    /** Tells the screens that show entries that one was saved. */
    public void onDayEntrySaved(DayEntry entry) {
        dataModule.finishAndSync();
    }

    /** The tags that are not archived, and all tag groups. */
    public void loadTagsAndGroups(PairCallback<Tag, TagGroup> callback) {
        dataModule.getTags(tagsData -> {
            List<Tag> tags = new ArrayList<>();
            for (Object item : (List<?>) tagsData) {
                if (!((Tag) item).isHidden()) {
                    tags.add((Tag) item);
                }
            }
            dataModule.getTagGroups(groupsData -> {
                List<TagGroup> groups = new ArrayList<>();
                for (Object item : (List<?>) groupsData) {
                    groups.add((TagGroup) item);
                }
                callback.onResult(tags, groups);
            });
        });
    }

    /** The tags used in most entries, most used first. */
    public void loadMostUsedTags(SetCallback<Set<Tag>> callback) {
        dataModule.getAllDayEntries(result -> {
            Map<Tag, Integer> counts = new HashMap<>();
            if (result instanceof List) {
                for (Object item : (List<?>) result) {
                    List<Tag> tags = ((DayEntry) item).getTags();
                    if (tags != null) {
                        for (Tag tag : tags) {
                            counts.merge(tag, 1, Integer::sum);
                        }
                    }
                }
            }
            List<Map.Entry<Tag, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            Set<Tag> mostUsed = new LinkedHashSet<>();
            for (int i = 0; i < sorted.size() && i < MOST_USED_COUNT; i++) {
                mostUsed.add(sorted.get(i).getKey());
            }
            callback.onResult(mostUsed);
        });
    }

    /** The entries of a day; month is 0-based as in DayEntry. */
    @SuppressWarnings("unchecked")
    public void loadEntriesForDay(int day, int month, int year, SetCallback<DayEntryList> callback) {
        dataModule.getMultiDayEntryForDate(LocalDate.of(year, month + 1, day), result -> {
            List<DayEntry> entries = new ArrayList<>();
            if (result instanceof List) {
                entries.addAll((List<DayEntry>) result);
            } else if (result instanceof DayEntry) {
                entries.add((DayEntry) result);
            }
            callback.onResult(new DayEntryList(entries));
        });
    }
}
