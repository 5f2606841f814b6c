package unnamed;

import android.content.Context;
import android.content.Intent;

import java.time.YearMonth;

import net.syravo.data.engage.EngageNotificationType;
import net.syravo.receivers.EngageNotificationReceiver;

/**
 * An engagement notification goes out only while the user has no entry this month. Each type
 * comes once, at 9:00 on the day after install that its name gives (DAY_6 on the sixth day).
 */
public class EngageManagerImpl implements EngageManager {

    private final Context context;

    public EngageManagerImpl(Context context) {
        this.context = context;
    }

    public YearMonth getCheckedMonth() {
        return YearMonth.now();
    }

    @Override
    public void onMidnightTick(Runnable done) {
        for (EngageNotificationType type : EngageNotificationType.values()) {
            Intent intent = new Intent(context, EngageNotificationReceiver.class).putExtra("ID", type.id);
            ReminderSchedulerImpl.scheduleAt(context, intent, 910 + type.id, ReminderSchedulerImpl.morningAfterInstall(Integer.parseInt(type.name().substring(4))));
        }
        done.run();
    }
}
