package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.syravo.model.tag.TagGroup;
import net.syravo.modules.DataModule;

/**
 * Receives the tags of one group, keeps them in the module's cache and hands them to every
 * callback waiting under the key.
 */
public final class GroupTagsLoadedCallback implements DataCallback {

    private final DataModule module;
    private final TagGroup group;
    private final String key;

    public GroupTagsLoadedCallback(DataModule module, TagGroup group, String key) {
        this.module = module;
        this.group = group;
        this.key = key;
    }

    @Override
    public void onData(Object data) {
        module.dataStore.tagsByGroup.put(group, new ArrayList<>((List) data));
        module.cache.deliver(key, data);
    }
}
