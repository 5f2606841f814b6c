package unnamed;

import android.view.View;

import net.syravo.R;

/**
 * Posted once a report is laid out: tells the report its starting scroll offset, since no scroll
 * event comes for an offset the view already has.
 */
public class ScrollToEndRunnable implements Runnable {
    public final int index;
    public final BaseReportActivity activity;

    public ScrollToEndRunnable(int index, BaseReportActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void run() {
        View scrollView = activity.findViewById(R.id.scroll_view);
        activity.updateButtonVisibilityOnScroll(scrollView != null ? scrollView.getScrollY() : 0);
    }
}
