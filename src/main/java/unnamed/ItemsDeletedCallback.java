package unnamed;

import net.syravo.modules.DataModule;

/**
 * Runs once the items are deleted: cached reads are dropped, the listener is told, then the
 * module syncs.
 */
public final class ItemsDeletedCallback implements CompletionCallback {

    private final DataModule module;
    private final FinishListener listener;

    public ItemsDeletedCallback(DataModule module, FinishListener listener) {
        this.module = module;
        this.listener = listener;
    }

    @Override
    public void onFinished() {
        module.dataStore.requestCache.clear();
        listener.onFinished();
        module.syncIfNeeded();
    }
}
