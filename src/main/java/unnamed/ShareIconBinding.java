/*
 * Wraps a single view as a binding whose root and icon are the same view, so callers reach it
 * under either name.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A share icon: the view is its own icon. */
public final class ShareIconBinding implements ViewBinding {
    public final View root;
    public final View icon;

    private ShareIconBinding(View root) {
        this.root = root;
        this.icon = root;
    }

    public static ShareIconBinding bind(View view) {
        return new ShareIconBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
