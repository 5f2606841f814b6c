package unnamed;

import net.syravo.AppPreferences;

/**
 * Loads the memories as the memories screen does (MemoriesSubscription); when there are any, the
 * memories are marked shown this week and the dispatcher shows the notification.
 */
public class MemoriesCallback implements Runnable {

    private final ResultCallback dispatcher;

    public MemoriesCallback(MemoriesManagerImpl manager, ResultCallback dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        MemoriesSettingsRepository settings = (MemoriesSettingsRepository) ServiceLocator.get(MemoriesSettingsSource.class);
        new MemoriesSubscription(settings, memories -> {
            boolean hasMemories = ResultDispatcher.isPositive(memories);
            if (hasMemories) {
                AppPreferences.putValue(AppPreferences.MEMORIES_LAST_SHOWN, System.currentTimeMillis());
            }
            dispatcher.onResult(hasMemories ? Boolean.TRUE : EmptyResult.INSTANCE);
        }).run();
    }
}
