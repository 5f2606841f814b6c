package unnamed;

import net.syravo.views.photos.PhotoGalleryFastScroller;

/**
 * A delayed action of a view, picked by its index: 21 hides the gallery's fast scroller again.
 */
public class IndexedRunnable implements Runnable {

    private final int index;
    private final Object target;

    public IndexedRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void run() {
        if (index == 21 && target instanceof PhotoGalleryFastScroller) {
            PhotoGalleryFastScroller scroller = (PhotoGalleryFastScroller) target;
            if (!scroller.isDragging) {
                scroller.isBubbleEnabled = false;
                scroller.updateGestureExclusion();
                scroller.animate().translationX(scroller.trackOffset).setDuration(200L).start();
            }
        }
    }
}
