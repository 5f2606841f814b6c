package unnamed;

import net.syravo.modules.DataModule;

/**
 * Runs once the entry is saved: the cached reads, which may hold the entry as it was, are
 * dropped; then the caller's callback runs and the module syncs.
 */
public final class EntrySavedCallback implements CompletionCallback {

    private final DataModule module;
    private final CompletionCallback callback;

    public EntrySavedCallback(DataModule module, CompletionCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        module.dataStore.requestCache.clear();
        module.finishAndSync(callback);
    }
}
