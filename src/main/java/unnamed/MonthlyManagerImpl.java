package unnamed;

import android.content.Context;
import android.content.Intent;

import java.time.Duration;
import java.time.YearMonth;

import net.syravo.receivers.MonthlyReportReceiver;

/**
 * The monthly report is about the month that just ended; it comes at 9:00 on the first of the
 * month, which each midnight tick sets.
 */
public class MonthlyManagerImpl implements MonthlyManager {

    private final Context context;

    public MonthlyManagerImpl(Context context) {
        this.context = context;
    }

    public YearMonth getReportMonth() {
        return YearMonth.now().minusMonths(1);
    }

    @Override
    public void onMidnightTick(Runnable done) {
        ReminderSchedulerImpl.scheduleAt(context, new Intent(context, MonthlyReportReceiver.class), 901, ReminderSchedulerImpl.firstMorningOfMonth(Duration.ZERO));
        done.run();
    }
}
