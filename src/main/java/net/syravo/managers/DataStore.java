package net.syravo.managers;

import net.syravo.model.DayEntry;
import net.syravo.presenter.Modules;

/**
 * The old-version entry and tag store; each method hands on to the current module that does the
 * job.
 */
public final class DataStore {

    /** The entry saved last from the entry form in this run (null until one is saved). */
    public DayEntry getLastCreatedEntry() {
        return Modules.getInstance().getEntryModule().getCurrentEntry();
    }

    private static net.syravo.modules.DataModule data() {
        return unnamed.DataModuleProvider.getDataModule();
    }

    public void updateTag(net.syravo.model.tag.Tag tag) {
        data().saveTag(tag, () -> {
        });
    }

    /** Stores a new tag; the callback is told once it is stored. */
    public void addTag(net.syravo.model.tag.Tag tag, net.syravo.callbacks.SaveCallback callback) {
        data().saveTag(tag, callback::onSaved);
    }

    /** Hands all tags and all tag groups to the callback. */
    public void loadTagsAndGroups(net.syravo.callbacks.PairCallback<net.syravo.model.tag.Tag, net.syravo.model.tag.TagGroup> callback) {
        data().getTags(tags -> data().getTagGroups(groups -> callback.onResult(
                (java.util.List<net.syravo.model.tag.Tag>) tags, (java.util.List<net.syravo.model.tag.TagGroup>) groups)));
    }

    /** Stores the group, then the given tags (with their groups as set); the callback is told after. */
    public void saveTagGroup(net.syravo.model.tag.TagGroup group, java.util.List<net.syravo.model.tag.Tag> tags,
                             net.syravo.callbacks.SaveCallback callback) {
        net.syravo.database.Database.saveTagGroups(java.util.Collections.singletonList(group),
                () -> data().saveTags(tags, () -> {
                    data().clearAllCaches();
                    callback.onSaved();
                }));
    }
}
