package unnamed;

import android.view.ViewTreeObserver;

import net.syravo.activities.MonthlyReportActivity;

/**
 * Keeps the deepest scroll reached on the monthly report, in percent, for the analytics sent on
 * leaving the screen.
 */
public final class ReportScrollListener implements ViewTreeObserver.OnScrollChangedListener,
        net.syravo.views.common.ScrollViewWithScrollListener.OnScrollListener {

    private final MonthlyReportActivity activity;

    /** A yearly report told of its scroll offset (index: the report's design). */
    private final BaseReportActivity report;

    public ReportScrollListener(MonthlyReportActivity activity) {
        this.activity = activity;
        this.report = null;
    }

    public ReportScrollListener(BaseReportActivity report, int index) {
        this.activity = null;
        this.report = report;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (report != null) {
            report.updateButtonVisibilityOnScroll(t);
        }
    }

    @Override
    public void onScrollChanged() {
        ActivityMonthlyReportBinding binding = (ActivityMonthlyReportBinding) activity.binding;
        android.view.ViewGroup scrollView = binding.scrollView;
        int range = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0).getHeight() - scrollView.getHeight() : 0;
        int percentage = range > 0 ? Math.min(100, Math.round(scrollView.getScrollY() * 100f / range)) : 100;
        activity.scrollPercentage = Math.max(activity.scrollPercentage, percentage);
    }
}
