package unnamed;

import java.util.Collection;

import net.syravo.AppPreferences;

/**
 * Loads the entries of the memory month; when there are any, the memories are marked shown this
 * week and the dispatcher shows the notification.
 */
public class MemoriesCallback implements Runnable {

    private final MemoriesManagerImpl manager;
    private final ResultCallback dispatcher;

    public MemoriesCallback(MemoriesManagerImpl manager, ResultCallback dispatcher) {
        this.manager = manager;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        DataModuleProvider.getDataModule().getEntriesForMonth(manager.getMemoryMonth(), entries -> {
            boolean hasMemories = entries instanceof Collection && !((Collection<?>) entries).isEmpty();
            if (hasMemories) {
                AppPreferences.putValue(AppPreferences.MEMORIES_LAST_SHOWN, System.currentTimeMillis());
            }
            dispatcher.onResult(hasMemories ? Boolean.TRUE : EmptyResult.INSTANCE);
        });
    }
}
