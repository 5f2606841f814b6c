package unnamed;

import java.util.HashSet;

/**
 * Memories settings: the mood groups whose days become memories, and the memories reminder.
 */
public interface MemoriesSettingsRepository {

    HashSet getMoodGroups();

    boolean getReminderState();
}
