/*
 * Keeps the viewer's selected index and its header in step with the page the pager shows.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import net.syravo.activities.OnThisDayViewerActivity;

/** The on-this-day viewer's page changed: its header follows the shown memory. */
public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final int kind;
    private final OnThisDayViewerActivity activity;

    public PageChangeListener(int kind, OnThisDayViewerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before the header is updated. memories must hold an item for every
        // pager position, or get throws IndexOutOfBoundsException.
        activity.selectedIndex = position;
        activity.updateMemoryHeader(activity.memories.get(position));
    }
}
