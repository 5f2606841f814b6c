package unnamed;

import net.syravo.modules.DataModule;

/**
 * Runs once a scale change is stored: drops every cache, runs all the callbacks, then syncs.
 */
public final class SyncFinishCallback implements CompletionCallback {

    private final DataModule module;
    private final CompletionCallback[] callbacks;

    public SyncFinishCallback(DataModule module, CompletionCallback[] callbacks, int kind) {
        this.module = module;
        this.callbacks = callbacks;
    }

    @Override
    public void onFinished() {
        module.clearAndRefresh(callbacks);
    }
}
