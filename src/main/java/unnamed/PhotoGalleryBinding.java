package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.RecyclerScreenView;
import net.syravo.views.photos.PhotoGalleryFastScroller;

/**
 * Views of the photo gallery screen (layout activity_photo_gallery).
 */
public class PhotoGalleryBinding implements ViewBinding {

    public final RelativeLayout root;
    public final PhotoGalleryFastScroller fastScroller;
    public final HeaderView header;
    public final CircleButton2 settingsButton;
    public final EmptyPlaceholderView emptyLayout;
    public final RecyclerScreenView recyclerView;

    public PhotoGalleryBinding(RelativeLayout root, PhotoGalleryFastScroller fastScroller, HeaderView header,
                               CircleButton2 settingsButton, EmptyPlaceholderView emptyLayout, RecyclerScreenView recyclerView) {
        this.root = root;
        this.fastScroller = fastScroller;
        this.header = header;
        this.settingsButton = settingsButton;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
