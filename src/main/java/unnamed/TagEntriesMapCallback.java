/*
 * Groups loaded day entries by tag id, for only the ids the caller asked about, and hands the
 * finished map to the caller's callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.modules.DataModule;

/**
 * Receives all entries and hands on, for each tag id of the list, the entries that carry the tag.
 */
public final class TagEntriesMapCallback implements ResultCallback {

    private final List idList;
    private final ResultCallback callback;

    public TagEntriesMapCallback(DataModule module, List idList, ResultCallback callback) {
        this.idList = idList;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // The LinkedHashMap keeps the order of idList, and every requested id gets a list even if
        // no entry carries it.
        LinkedHashMap<Long, List<DayEntry>> entriesByTagId = new LinkedHashMap<>();
        for (Object id : idList) {
            // longValue makes Integer and Long ids land on the same key.
            entriesByTagId.put(((Number) id).longValue(), new ArrayList<>());
        }
        for (DayEntry entry : (List<DayEntry>) result) {
            for (Tag tag : entry.getTags()) {
                // For idList [3, 7], entry A tagged {3} and entry B tagged {3, 7} give 3 → [A, B]
                // and 7 → [B]. Tags that were not requested get null and are skipped.
                List<DayEntry> tagEntries = entriesByTagId.get(tag.getId());
                // The contains check keeps an entry listed once under a tag, even if the entry
                // carries that tag more than once.
                if (tagEntries != null && !tagEntries.contains(entry)) {
                    tagEntries.add(entry);
                }
            }
        }
        callback.onResult(entriesByTagId);
    }
}
