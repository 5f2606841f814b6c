package unnamed;

import net.syravo.modules.DataModule;

/**
 * Runs once the tag is deleted: hands on to the caller's callback, then syncs.
 */
public final class TagDeletedCallback implements CompletionCallback {

    private final DataModule module;
    private final CompletionCallback callback;

    public TagDeletedCallback(DataModule module, CompletionCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        module.finishAndSync(callback);
    }
}
