/*
 * Wraps the given view as the reviews section's root. bind creates the binding without finding any
 * children.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the purchase screen's reviews section.
 */
public final class LayoutReviewsBinding implements ViewBinding {
    public final View root;


    private LayoutReviewsBinding(View root) {
        this.root = root;

    }

    public static LayoutReviewsBinding bind(View view) {
        return new LayoutReviewsBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
