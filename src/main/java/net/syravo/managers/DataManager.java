package net.syravo.managers;

import net.syravo.presenter.Modules;
import net.syravo.presenter.StatsPresenter;

/**
 * The old-version entry point to the data managers; each getter hands out the current module
 * (Modules) that does the job.
 */
public final class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    private DataManager() {
    }

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /** The PIN storage and lock state. */
    public StatsPresenter getPinManager() {
        return Modules.getInstance().getSettingsModule();
    }

    /** The entry and tag store. */
    public DataStore getDataStore() {
        return new DataStore();
    }
}
