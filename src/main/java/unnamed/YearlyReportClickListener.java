package unnamed;

import android.content.Intent;
import android.view.View;

import net.syravo.AppPreferences;
import net.syravo.activities.DebugYearlyReportActivity;
import net.syravo.receivers.YearlyReportReceiver;

/**
 * Rows of the yearly report debug screen: 0 sets the announced report year to 2024, 1 to 2025,
 * 2 sends the yearly report broadcast (YearlyReportReceiver) as the scheduled alarm does.
 */
public class YearlyReportClickListener implements View.OnClickListener {
    public final DebugYearlyReportActivity activity;
    public final int action;

    public YearlyReportClickListener(DebugYearlyReportActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            AppPreferences.set(AppPreferences.YEARLY_REPORT_YEAR, 2024);
        } else if (action == 1) {
            AppPreferences.set(AppPreferences.YEARLY_REPORT_YEAR, 2025);
        } else if (action == 2) {
            activity.sendBroadcast(new Intent(activity, YearlyReportReceiver.class));
        }
    }
}
