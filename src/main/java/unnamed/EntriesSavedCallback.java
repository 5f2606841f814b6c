package unnamed;

import net.syravo.modules.DataModule;

/**
 * Runs once the entries are saved: hands on to the caller's callback, then syncs.
 */
public final class EntriesSavedCallback implements CompletionCallback {

    private final DataModule module;
    private final CompletionCallback callback;

    public EntriesSavedCallback(DataModule module, CompletionCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        module.finishAndSync(callback);
    }
}
