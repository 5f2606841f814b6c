package unnamed;

import net.syravo.modules.DataModule;

/**
 * Runs once the tags are deleted: hands on to the caller's callback, then syncs.
 */
public final class TagsDeletedCallback implements CompletionCallback {

    private final DataModule module;
    private final CompletionCallback callback;

    public TagsDeletedCallback(DataModule module, CompletionCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        module.finishAndSync(callback);
    }
}
