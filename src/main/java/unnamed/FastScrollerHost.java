package unnamed;

import net.syravo.activities.PhotoGalleryActivity;

/**
 * The gallery screen a PhotoGalleryFastScroller scrolls; its adapter gives the month labels.
 */
public class FastScrollerHost {

    public final PhotoGalleryActivity activity;

    public FastScrollerHost(PhotoGalleryActivity activity) {
        this.activity = activity;
    }
}
