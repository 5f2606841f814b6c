package unnamed;

import net.syravo.model.DayEntry;
import net.syravo.modules.DataModule;

/**
 * Runs once the entry and its assets are deleted: hands on to the caller's callback, then syncs.
 */
public final class EntryRemovedCallback implements CompletionCallback {

    private final DataModule module;
    public final DayEntry entry;
    private final CompletionCallback callback;

    public EntryRemovedCallback(DataModule module, DayEntry entry, CompletionCallback callback, int kind) {
        this.module = module;
        this.entry = entry;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        module.finishAndSync(callback);
    }
}
