package net.syravo;

import androidx.viewpager.widget.ViewPager;

/** Reports the main screen's tab as a screen visit whenever the user moves to it. */
final class OverviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final OverviewActivity activity;

    OverviewPageChangeListener(OverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.trackTab(position);
    }
}
