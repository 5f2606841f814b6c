package net.syravo;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.syravo.fragments.OverviewPage;

/** The three pages of the old main screen: entries, stats and calendar of the shown month. */
final class OverviewPagerAdapter extends FragmentPagerAdapter {

    private final OverviewActivity activity;
    private final OverviewPage[] pages = new OverviewPage[3];

    OverviewPagerAdapter(OverviewActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public OverviewPage getItem(int position) {
        return OverviewPage.newInstance(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        OverviewPage page = (OverviewPage) super.instantiateItem(container, position);
        pages[position] = page;
        page.refresh(activity.year, activity.month);
        return page;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int[] titles = {R.string.overview_tab_entries, R.string.overview_tab_stats, R.string.overview_tab_calendar};
        return activity.getString(titles[position]);
    }

    /** The live page at the position, or null when none exists yet. */
    OverviewPage getPage(int position) {
        return pages[position];
    }

    /** Every live page shows the host's current month again. */
    void refresh() {
        for (OverviewPage page : pages) {
            if (page != null) {
                page.refresh(activity.year, activity.month);
            }
        }
    }

    void release() {
        java.util.Arrays.fill(pages, null);
    }
}
