package unnamed;

import net.syravo.modules.DataModule;

/**
 * Runs once the entries are deleted: hands on to the caller's callback, then syncs.
 */
public final class EntriesDeletedCallback implements CompletionCallback {

    private final DataModule module;
    private final CompletionCallback callback;

    public EntriesDeletedCallback(DataModule module, CompletionCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        module.finishAndSync(callback);
    }
}
