package unnamed;

/**
 * Milestone reminders (MilestonesReceiver); the milestones come from the data module.
 */
public class MilestonesManagerImpl implements MilestonesManager, MilestonesSettings, ScreenObserver {

    public static final net.syravo.AppPreferences.PreferenceKey<Boolean> MILESTONES_REMINDER_ENABLED =
            new net.syravo.AppPreferences.PreferenceKey<>("MILESTONES_REMINDER_ENABLED", Boolean.class, true);

    /** Screens showing milestones, told when the milestones change. */
    private final java.util.List<ActivityCallbacks> screens = new java.util.ArrayList<>();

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

    /** Tells the registered screens to reload. */
    public void notifyMilestonesChanged() {
        for (ActivityCallbacks screen : new java.util.ArrayList<>(screens)) {
            screen.loadData();
        }
    }

    /** Hands the milestone image resource to the callback, which shows it (milestones debug screen). */
    public void loadImage(int resourceId, MilestoneLoadCallback callback) {
        callback.onImageLoaded(resourceId);
    }
}
