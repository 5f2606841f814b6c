package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.modules.DataModule;

/**
 * Receives all tags and tag groups and builds the map of each group, in group order, to its tags
 * in tag order; keeps it in the module's cache and hands a copy to every callback waiting under
 * the key.
 */
public final class GroupedTagsLoadedCallback implements TagsResultCallback {

    private final DataModule module;
    private final String key;

    public GroupedTagsLoadedCallback(DataModule module, String key) {
        this.module = module;
        this.key = key;
    }

    @Override
    public void onTags(List tags, List tagGroups) {
        List<TagGroup> groups = new ArrayList<>(tagGroups);
        Collections.sort(groups);
        List<Tag> sortedTags = new ArrayList<>(tags);
        Collections.sort(sortedTags);
        LinkedHashMap<TagGroup, List<Tag>> groupsToTags = new LinkedHashMap<>();
        for (TagGroup group : groups) {
            groupsToTags.put(group, new ArrayList<>());
        }
        for (Tag tag : sortedTags) {
            List<Tag> groupTags = groupsToTags.get(tag.getTagGroup());
            if (groupTags != null) {
                groupTags.add(tag);
            }
        }
        module.dataStore.orderedGroupsToTags = groupsToTags;
        List waiting = (List) module.cache.callbacksByKey.remove(key);
        if (waiting != null) {
            for (Object callback : waiting) {
                ((DataCallback) callback).onData(CollectionHelper.copyOrdered(groupsToTags));
            }
        }
    }
}
