/*
 * Plain holder for the views of one debug milestone row: a photo, a caption, three circle views
 * and six palette views. getRoot returns the LinearLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.photos.PhotoView;

/** The views of layout_debug_milestone_photo_with_colors. */
public class MilestonePhotoWithColorsBinding implements ViewBinding {

    public final LinearLayout root;
    /**
     * circle1 to circle3 are plain views, and nothing in this class sets them.
     */
    public final View circle1;
    public final View circle2;
    public final View circle3;
    public final View palette1;
    public final View palette2;
    public final View palette3;
    public final View palette4;
    public final View palette5;
    public final View palette6;
    /**
     * MilestoneLoadCallback.onImageLoaded sets this photo's background and the text, and makes the
     * text visible.
     */
    public final PhotoView photo;
    public final TextView text;

    /**
     * The arguments follow the field order, and each view is stored as passed, without checks.
     */
    public MilestonePhotoWithColorsBinding(LinearLayout root, View circle1, View circle2, View circle3, View palette1, View palette2, View palette3, View palette4, View palette5, View palette6, PhotoView photo, TextView text) {
        this.root = root;
        this.circle1 = circle1;
        this.circle2 = circle2;
        this.circle3 = circle3;
        this.palette1 = palette1;
        this.palette2 = palette2;
        this.palette3 = palette3;
        this.palette4 = palette4;
        this.palette5 = palette5;
        this.palette6 = palette6;
        this.photo = photo;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
