package net.syravo.modules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.callbacks.ListCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.presenter.BackupPresenter;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

import unnamed.PhotoDataModule;

/**
 * The entry screens' access to the app's modules: get(Class) hands out a registered module (see
 * unnamed.ServiceLocator); the instance gives the tag and mood managers, the entry observer, usage
 * tracking and the backup state.
 */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private TagManager tagManager;
    private MoodManager moodManager;

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static <T> T get(Class<T> moduleClass) {
        return unnamed.ServiceLocator.get(moduleClass);
    }

    private static DataModule getDataModule() {
        return (DataModule) unnamed.ServiceLocator.get(PhotoDataModule.class);
    }

    public synchronized TagManager getTagManager() {
        if (tagManager == null) {
            tagManager = new TagManager(getDataModule());
        }
        return tagManager;
    }

    public EntryObserver getEntryObserver() {
        return new EntryObserver();
    }

    public UsageModule getUsageModule() {
        return new UsageModule();
    }

    public synchronized MoodManager getMoodManager() {
        if (moodManager == null) {
            moodManager = new MoodManager();
        }
        return moodManager;
    }

    public BackupManager getBackupManager() {
        return new BackupManager();
    }

    /** The premium state of the old purchase screens. */
    public DataManager getDataManager() {
        return new DataManager();
    }

    /** The moods in their order, loaded through the data module; the maps hold the last loaded ones. */
    public static final class MoodManager {

        private Map<Long, Mood> moodsById = new HashMap<>();
        private Map<MoodGroup, List<Mood>> moodsByGroup = new HashMap<>();

        @SuppressWarnings("unchecked")
        public void getMoods(ListCallback<Mood> callback) {
            getDataModule().getOrderedMoods(result -> {
                List<Mood> moods = result instanceof List ? new ArrayList<>((List<Mood>) result) : new ArrayList<>();
                Map<Long, Mood> byId = new HashMap<>();
                Map<MoodGroup, List<Mood>> byGroup = new HashMap<>();
                for (Mood mood : moods) {
                    byId.put(mood.getId(), mood);
                    if (mood.isActive()) {
                        byGroup.computeIfAbsent(mood.getMoodGroup(), group -> new ArrayList<>()).add(mood);
                    }
                }
                moodsById = byId;
                moodsByGroup = byGroup;
                callback.onResult(moods);
            });
        }

        public Map<Long, Mood> getMoodsById() {
            return moodsById;
        }

        /** The active moods by group. */
        public Map<MoodGroup, List<Mood>> getMoodsByGroup() {
            return moodsByGroup;
        }
    }

    /** Whether a backup is running (the backup module). */
    public static final class BackupManager {

        public boolean isBackupInProgress() {
            Object backup = Modules.getInstance().getBackupContractModule();
            return backup instanceof BackupPresenter && ((BackupPresenter) backup).isBackupInProgress();
        }
    }

    /** Tells the screens that show entries that the entries changed. */
    public static final class EntryObserver {

        public void onEntriesChanged() {
            getDataModule().finishAndSync();
        }
    }

    /** Counts screen visits for analytics. */
    public static final class UsageModule {

        public void trackScreenOpened() {
            AppLogger.logEvent("entry_screen_opened");
        }
    }
}
