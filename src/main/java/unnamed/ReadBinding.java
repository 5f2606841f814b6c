/*
 * Groups the share sheet's views, already found by the caller, as final fields; the constructor
 * only stores them, and getRoot returns the LinearLayout root.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.RectangleButton;

/** The settings bottom sheet of the share entry screen: share button, slider, colours, pictures. */
public final class ReadBinding implements ViewBinding {

    public final LinearLayout root;
    public final RectangleButton buttonShare;
    public final SeekBarBinding layoutSeekbar;
    public final RecyclerView recyclerViewColors;
    public final RecyclerView recyclerViewPhotos;

    public ReadBinding(LinearLayout root, RectangleButton buttonShare, SeekBarBinding layoutSeekbar,
                       RecyclerView recyclerViewColors, RecyclerView recyclerViewPhotos) {
        this.root = root;
        this.buttonShare = buttonShare;
        this.layoutSeekbar = layoutSeekbar;
        this.recyclerViewColors = recyclerViewColors;
        this.recyclerViewPhotos = recyclerViewPhotos;
    }

    /**
     * getRoot narrows its return type to LinearLayout, which Java allows for an override, so
     * callers of this class need no cast to use the root as a LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
