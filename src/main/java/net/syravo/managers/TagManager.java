package net.syravo.managers;

import java.util.List;

import net.syravo.callbacks.DataCallback;
import net.syravo.database.Database;
import net.syravo.model.tag.Tag;

import unnamed.DataModuleProvider;

/** The old-version tag manager, done by the current data module and database. */
public class TagManager {

    /** Hands all tags (archived ones too) to the callback. */
    @SuppressWarnings("unchecked")
    public void getAllTags(DataCallback<Tag> callback) {
        DataModuleProvider.getDataModule().getTags(tags -> callback.onDataLoaded((List<Tag>) tags));
    }

    /** Stores the tags' order numbers as set. */
    public void updateTagsOrder(List<Tag> tags) {
        Database.updateTags(tags, () -> DataModuleProvider.getDataModule().clearAllCaches());
    }

    public void updateTag(Tag tag) {
        DataModuleProvider.getDataModule().saveTag(tag, () -> {
        });
    }

    public void removeTag(Tag tag) {
        DataModuleProvider.getDataModule().deleteTag(tag, () -> {
        });
    }
}
