package unnamed;

public class ScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener
        implements net.syravo.views.common.ScrollViewWithScrollListener.OnScrollListener {
    public Object arg0;
    public Object arg1;

    public ScrollListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }


    /** 4: the photo gallery's list moved, so its fast scroller shows, follows and hides later again. */
    @Override
    public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
        // 1: the entity picker's list moved, so the tab of the group at its top is marked.
        if (arg1 instanceof EntriesController) {
            ((EntriesController) arg1).onScrolled();
        }
        if (arg1 instanceof net.syravo.views.photos.PhotoGalleryFastScroller) {
            net.syravo.views.photos.PhotoGalleryFastScroller scroller = (net.syravo.views.photos.PhotoGalleryFastScroller) arg1;
            if (!scroller.isDragging && dy != 0) {
                scroller.scrollFraction = scroller.computeScrollFraction();
                scroller.isBubbleEnabled = true;
                scroller.animate().translationX(0f).setDuration(150L).start();
                scroller.updateGestureExclusion();
                scroller.removeCallbacks(scroller.hideRunnable);
                scroller.postDelayed(scroller.hideRunnable, 1500);
                scroller.invalidate();
            }
        }
    }

    /** 2: a yearly report scrolled; it is told the new offset. */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (arg0 instanceof BaseReportActivity) {
            ((BaseReportActivity) arg0).updateButtonVisibilityOnScroll(t);
        }
    }
}
