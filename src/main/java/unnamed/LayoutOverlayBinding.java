/*
 * Wraps the given view as the overlay's root. Because bind does no child lookups, it accepts any
 * view.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the purchase screen's loading overlay.
 */
public final class LayoutOverlayBinding implements ViewBinding {
    public final View root;


    private LayoutOverlayBinding(View root) {
        this.root = root;

    }

    public static LayoutOverlayBinding bind(View view) {
        return new LayoutOverlayBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
