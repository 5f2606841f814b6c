package unnamed;

import android.content.Context;
import android.content.Intent;

import net.syravo.AppPreferences;
import net.syravo.receivers.MemoriesReceiver;

/**
 * Memories notification: on when its setting is, and about the memories of this month a year ago.
 * Each midnight tick sets the receiver's next check, at 9:00.
 */
public class MemoriesManagerImpl implements MemoriesManager {

    public static final AppPreferences.PreferenceKey<Boolean> MEMORIES_NOTIFICATION_ENABLED =
            new AppPreferences.PreferenceKey<>("MEMORIES_NOTIFICATION_ENABLED", Boolean.class, true);

    private final Context context;

    public MemoriesManagerImpl(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return AppPreferences.getValue(MEMORIES_NOTIFICATION_ENABLED);
    }

    @Override
    public void onMidnightTick(Runnable done) {
        ReminderSchedulerImpl.scheduleAt(context, new Intent(context, MemoriesReceiver.class), 903, ReminderSchedulerImpl.nextMorning());
        done.run();
    }
}
