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

    private final BillingManager billingManager = new BillingManager();

    public BillingManager getBillingManager() {
        return billingManager;
    }

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /** The PIN storage and lock state. */
    public StatsPresenter getPinManager() {
        return Modules.getInstance().getSettingsModule();
    }

    public EntriesAndTagsManager getEntriesAndTagsManager() {
        return new EntriesAndTagsManager();
    }

    /** Entries are stored through the same manager as tags. */
    public EntriesAndTagsManager getEntryStorage() {
        return new EntriesAndTagsManager();
    }

    public BackupManager getBackupManager() {
        return backupManager;
    }

    private final BackupManager backupManager = new BackupManager();

    public FileManager getFileManager() {
        return new FileManager();
    }

    public DayEntryManager getDayEntryManager() {
        return new DayEntryManager();
    }

    public UpdateNotifier getUpdateNotifier() {
        return updateNotifier;
    }

    private final UpdateNotifier updateNotifier = new UpdateNotifier();

    /** Tells the registered screens that stored entries changed. */
    public static final class UpdateNotifier {

        private final java.util.List<DataUpdateListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void addListener(DataUpdateListener listener) {
            listeners.add(listener);
        }

        public void removeListener(DataUpdateListener listener) {
            listeners.remove(listener);
        }

        public void notifyDataUpdated() {
            for (DataUpdateListener listener : listeners) {
                listener.reloadStats();
            }
        }
    }

    /** The entry and tag store. */
    public DataStore getDataStore() {
        return new DataStore();
    }
}
