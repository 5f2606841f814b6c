package unnamed;

import net.syravo.modules.DataModule;

/**
 * Receives the time of the first entry, keeps it in the module's cache and hands it on.
 */
public final class StartTimeLoadedCallback implements LongCallback {

    private final DataModule module;
    private final LongCallback callback;

    public StartTimeLoadedCallback(DataModule module, LongCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onValue(long value) {
        module.dataStore.startTime = value;
        callback.onValue(value);
    }
}
