package unnamed;

import java.time.YearMonth;

import net.syravo.AppPreferences;

/**
 * Memories notification: on when its setting is, and about the entries of this month a year ago.
 */
public class MemoriesManagerImpl implements MemoriesManager {

    public static final AppPreferences.PreferenceKey<Boolean> MEMORIES_NOTIFICATION_ENABLED =
            new AppPreferences.PreferenceKey<>("MEMORIES_NOTIFICATION_ENABLED", Boolean.class, true);

    public MemoriesManagerImpl() {
    }

    public boolean isEnabled() {
        return AppPreferences.getValue(MEMORIES_NOTIFICATION_ENABLED);
    }

    public YearMonth getMemoryMonth() {
        return YearMonth.now().minusYears(1);
    }
}
