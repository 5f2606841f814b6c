package unnamed;

import android.view.View;

import net.syravo.activities.MonthlyReportActivity;

/**
 * Run once a report has been shown. Kind 8: the monthly report's cards appear.
 */
public final class ReportLoadedCallback implements Runnable {

    private final int kind;
    private final MonthlyReportActivity activity;

    public ReportLoadedCallback(int kind, MonthlyReportActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((ActivityMonthlyReportBinding) activity.binding).cardsContainer.setVisibility(View.VISIBLE);
        }
    }
}
