package unnamed;

import android.text.TextUtils;

import java.util.HashSet;

import net.syravo.AppPreferences;
import net.syravo.data.moods.MoodGroup;

/**
 * Memories settings kept in preferences: MEMORIES_MOOD_GROUPS holds group ids joined by ";"
 * (unset means every group), the reminder is MemoriesManagerImpl's notification setting.
 */
public class MemoriesSettingsSourceImpl implements MemoriesSettingsSource, MemoriesSettingsRepository, MemoriesConfig {

    @Override
    public HashSet getMoodGroups() {
        HashSet<MoodGroup> result = new HashSet<>();
        String stored = Prefs.get(Prefs.MEMORIES_MOOD_GROUPS);
        if (stored == null) {
            for (MoodGroup group : MoodGroup.values()) {
                result.add(group);
            }
        } else if (!TextUtils.isEmpty(stored)) {
            for (String id : stored.split(";")) {
                result.add(MoodGroup.fromId(Integer.parseInt(id)));
            }
        }
        return result;
    }

    @Override
    public boolean getReminderState() {
        return AppPreferences.getValue(MemoriesManagerImpl.MEMORIES_NOTIFICATION_ENABLED);
    }
}
