package net.syravo.managers;

import net.syravo.data.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.modules.DataModule;

import unnamed.CompletionCallback;
import unnamed.DataCallback;
import unnamed.PhotoDataModule;
import unnamed.ServiceLocator;

/**
 * The old-version tag and entry store, done by the current data module (DataModule).
 */
public class EntriesAndTagsManager {

    private static final CompletionCallback NOTHING = () -> {
    };

    private DataModule data() {
        return (DataModule) ServiceLocator.get(PhotoDataModule.class);
    }

    public void addTag(Tag tag) {
        data().saveTag(tag, NOTHING);
    }

    public void updateTag(Tag tag) {
        data().saveTag(tag, NOTHING);
    }

    public void deleteTag(Tag tag) {
        data().deleteTag(tag, NOTHING);
    }

    /** Stores a new entry; once stored, the entry keeps its new id. */
    public void addEntry(final DayEntry dayEntry) {
        final net.syravo.model.DayEntry entry = dayEntry.toEntry();
        data().saveEntry(entry, () -> dayEntry.setEntryId(entry.getEntryId()));
    }

    public void updateEntry(DayEntry dayEntry) {
        data().saveEntry(dayEntry.toEntry(), NOTHING);
    }

    public void updateDayEntry(DayEntry dayEntry) {
        updateEntry(dayEntry);
    }

    /** Tells the screens that show entries to reload. */
    public void refreshDayEntry(DayEntry dayEntry) {
        DataManager.getInstance().getUpdateNotifier().notifyDataUpdated();
    }

    public void onEntrySaved(DayEntry dayEntry) {
        DataManager.getInstance().getUpdateNotifier().notifyDataUpdated();
    }

    public void loadTags(DataCallback callback) {
        loadAll(callback);
    }

    /** Hands the list of all tags to the callback. */
    public void loadAll(DataCallback callback) {
        data().getTags(callback);
    }
}
