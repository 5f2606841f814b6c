package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.syravo.modules.DataModule;

/**
 * Receives all tag groups, keeps them in the module's cache and hands them to every callback waiting
 * under the key.
 */
public final class TagGroupsLoadedCallback implements DataCallback {

    private final DataModule module;
    private final String key;

    public TagGroupsLoadedCallback(DataModule module, String key) {
        this.module = module;
        this.key = key;
    }

    @Override
    public void onData(Object data) {
        module.dataStore.tagGroups = new ArrayList<>((List) data);
        module.cache.deliver(key, data);
    }
}
