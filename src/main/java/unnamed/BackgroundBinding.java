/*
 * Wraps an already inflated share-frame background view as a ViewBinding; bind does no lookup or
 * inflation, so getRoot returns exactly the view it was given.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The coloured background of a share entry frame (layout_background). */
public final class BackgroundBinding implements ViewBinding {

    public final View root;

    private BackgroundBinding(View root) {
        this.root = root;
    }

    public static BackgroundBinding bind(View view) {
        return new BackgroundBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
