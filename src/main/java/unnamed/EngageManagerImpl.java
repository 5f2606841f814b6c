package unnamed;

import android.content.Context;
import android.content.Intent;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;

import net.syravo.AppPreferences;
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
        LocalDate installDay = Instant.ofEpochMilli(AppPreferences.getValue(AppPreferences.appInstallTime)).atZone(ZoneId.systemDefault()).toLocalDate();
        for (EngageNotificationType type : EngageNotificationType.values()) {
            Intent intent = new Intent(context, EngageNotificationReceiver.class).putExtra("ID", type.id);
            ReminderSchedulerImpl.scheduleAt(context, intent, 910 + type.id, installDay.plusDays(Integer.parseInt(type.name().substring(4))).atTime(ReminderSchedulerImpl.MORNING));
        }
        done.run();
    }
}
