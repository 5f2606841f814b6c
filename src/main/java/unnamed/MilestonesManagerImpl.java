package unnamed;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import net.syravo.data.milestones.Milestone;

/**
 * Milestone reminders (MilestonesReceiver) and the saved milestones: loads, changes and deletes
 * them, and tells the screens that show milestones when they change. The milestones come from the
 * data module; every milestone module shares the same screens and listeners.
 */
public class MilestonesManagerImpl implements MilestonesManager, MilestonesSettings, ScreenObserver, MilestoneLoader, ListenerRegistry {

    public static final net.syravo.AppPreferences.PreferenceKey<Boolean> MILESTONES_REMINDER_ENABLED =
            new net.syravo.AppPreferences.PreferenceKey<>("MILESTONES_REMINDER_ENABLED", Boolean.class, true);

    /** How many active milestones a user without premium can keep. */
    public static final int FREE_MILESTONES_LIMIT = 3;

    /** Screens showing milestones, told when the milestones change. */
    private static final java.util.List<ActivityCallbacks> screens = new java.util.ArrayList<>();
    /** Listeners (ActivityListener, DataChangeListener) told when the milestones change. */
    private static final java.util.List<Object> listeners = new java.util.ArrayList<>();

    public MilestonesManagerImpl() {
    }

    @Override
    public boolean isReminderEnabled() {
        return net.syravo.AppPreferences.getValue(MILESTONES_REMINDER_ENABLED);
    }

    @Override
    public void register(ActivityCallbacks screen) {
        screens.add(screen);
    }

    @Override
    public void unregister(ActivityCallbacks screen) {
        screens.remove(screen);
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Tells the registered screens and listeners to reload. */
    public void notifyMilestonesChanged() {
        for (ActivityCallbacks screen : new java.util.ArrayList<>(screens)) {
            screen.loadData();
        }
        for (Object listener : new java.util.ArrayList<>(listeners)) {
            if (listener instanceof ActivityListener) {
                ((ActivityListener) listener).onDataChanged();
            } else if (listener instanceof DataChangeListener) {
                ((DataChangeListener) listener).refreshData();
            }
        }
    }

    /** Hands the milestone image resource to the callback, which shows it (milestones debug screen). */
    public void loadImage(int resourceId, MilestoneLoadCallback callback) {
        callback.onImageLoaded(resourceId);
    }

    /** Hands the saved milestone with this id, or null, to the callback. */
    @Override
    public void loadMilestone(long id, ResultCallback callback) {
        new DataManagerImpl().getMilestone(id, callback);
    }

    public void loadMilestoneById(long id, ResultCallback callback) {
        loadMilestone(id, callback);
    }

    /** Writes the milestone's values over its row, then tells the screens. */
    public void updateMilestone(Milestone milestone, ResultCallback callback) {
        ContentValues values = new ContentValues();
        values.put("category", milestone.category.code);
        values.put("predefined", milestone.predefinedMilestone != null ? milestone.predefinedMilestone.name() : null);
        values.put("name", milestone.name);
        values.put("day", milestone.monthDay.getDayOfMonth());
        values.put("month", milestone.monthDay.getMonthValue());
        values.put("year", milestone.year != null ? milestone.year.getValue() : -1);
        values.put("note", milestone.note);
        values.put("photo_path", milestone.photoPath);
        values.put("state", milestone.state);
        runOnDatabase(() -> net.syravo.database.Database.getWritableDatabase().update("table_milestones", values,
                "id = ?", new String[]{String.valueOf(milestone.id)}), milestone, callback);
    }

    /** Deletes the milestone's row, then tells the screens. */
    public void deleteMilestone(long id, ResultCallback callback) {
        runOnDatabase(() -> net.syravo.database.Database.getWritableDatabase().delete("table_milestones",
                "id = ?", new String[]{String.valueOf(id)}), id, callback);
    }

    private void runOnDatabase(Runnable write, Object result, ResultCallback callback) {
        DataModuleProvider.getDataModule().dataStore.requestCache.clear();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            write.run();
            mainHandler.post(() -> {
                notifyMilestonesChanged();
                if (callback != null) {
                    callback.onResult(result);
                }
            });
        });
    }
}
