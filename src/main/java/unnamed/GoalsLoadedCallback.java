package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.syravo.modules.DataModule;

/**
 * Receives all goals, keeps them in the module's cache and hands them to every callback waiting
 * under the key.
 */
public class GoalsLoadedCallback implements DataCallback {

    private final DataModule module;
    private final String key;

    public GoalsLoadedCallback(DataModule module, String key) {
        this.module = module;
        this.key = key;
    }

    @Override
    public void onData(Object data) {
        module.dataStore.putCached(key, data);
        module.cache.deliver(key, data);
    }
}
