package unnamed;

import java.time.LocalDate;

import net.syravo.modules.DataModule;

/**
 * Receives the date of the first entry (null when there are none), keeps it in the module's
 * cache and hands it on.
 */
public final class FirstDayDateLoadedCallback implements DataCallback {

    private final DataModule module;
    private final ResultCallback callback;

    public FirstDayDateLoadedCallback(DataModule module, ResultCallback callback, int kind) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        module.dataStore.firstDayDate = (LocalDate) data;
        callback.onResult(data);
    }
}
