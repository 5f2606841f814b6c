package unnamed;

import android.content.Context;
import android.content.Intent;

import net.syravo.AppPreferences;
import net.syravo.receivers.YearlyReportReceiver;

/**
 * The year of the newest yearly report the user was told about. Each midnight tick sets the
 * receiver's next check, at 9:00.
 */
public class ReportProviderImpl implements ReportProvider {

    private final Context context;

    public ReportProviderImpl(Context context) {
        this.context = context;
    }

    public int getReportYear() {
        return AppPreferences.getValue(AppPreferences.YEARLY_REPORT_YEAR);
    }

    public void onReportAlreadyNewest() {
        Analytics.log("Yearly report " + getReportYear() + " already announced.");
    }

    @Override
    public void onMidnightTick(Runnable done) {
        ReminderSchedulerImpl.scheduleAt(context, new Intent(context, YearlyReportReceiver.class), 902, ReminderSchedulerImpl.nextMorning());
        done.run();
    }
}
