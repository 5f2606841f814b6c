package unnamed;

import net.syravo.modules.DataModule;

/**
 * Runs when a data-module job is done. After a reset (0), a scale save (1) or a mood deletion
 * (4, 5) every cache is dropped before the caller's callback runs; otherwise (2) the caches stay.
 * The module syncs afterwards.
 */
public final class ModuleFinishCallback implements CompletionCallback {

    private final DataModule module;
    private final CompletionCallback callback;
    private final int kind;

    public ModuleFinishCallback(DataModule module, CompletionCallback callback, int kind) {
        this.module = module;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFinished() {
        if (kind == 2) {
            module.finishAndSync(callback);
        } else {
            module.clearAndRefresh(callback);
        }
    }
}
