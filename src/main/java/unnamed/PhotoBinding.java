/*
 * A view binding whose root is the ImageView itself. bind casts the given view and throws
 * ClassCastException when it is not an ImageView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/** The picture of a share entry frame (layout_photo). */
public final class PhotoBinding implements ViewBinding {

    public final ImageView root;

    private PhotoBinding(ImageView root) {
        this.root = root;
    }

    public static PhotoBinding bind(View view) {
        return new PhotoBinding((ImageView) view);
    }

    @Override
    public ImageView getRoot() {
        return root;
    }
}
