package unnamed;

import net.syravo.AppPreferences;

/**
 * The year of the newest yearly report the user was told about.
 */
public class ReportProviderImpl implements ReportProvider {

    public ReportProviderImpl() {
    }

    public int getReportYear() {
        return AppPreferences.getValue(AppPreferences.YEARLY_REPORT_YEAR);
    }

    public void onReportAlreadyNewest() {
        Analytics.log("Yearly report " + getReportYear() + " already announced.");
    }
}
