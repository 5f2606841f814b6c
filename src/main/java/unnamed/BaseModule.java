package unnamed;

import java.util.List;

/**
 * Base of the data module: its start-up checks and default settings, the scale store, and the
 * sync step that runs after every change to the stored data.
 */
public abstract class BaseModule {

    private ScaleStore scaleStore;

    public abstract void runStartupChecks();

    public abstract void restoreDefaults();

    public abstract List getPreferenceEntries();

    public synchronized ScaleStore getScaleStore() {
        if (scaleStore == null) {
            scaleStore = new ScaleStoreImpl();
        }
        return scaleStore;
    }

    /** Records when the stored data last changed, as LAST_SYNC_TIME in epoch milliseconds. */
    public void sync() {
        PinLockPreferences.set(PinLockPreferences.LAST_SYNC_TIME, System.currentTimeMillis());
    }
}
