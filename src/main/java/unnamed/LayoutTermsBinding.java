/*
 * Wraps the given view as the terms block's root. bind does no child lookups, so it accepts any
 * view.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the purchase screen's terms block.
 */
public final class LayoutTermsBinding implements ViewBinding {
    public final View root;


    private LayoutTermsBinding(View root) {
        this.root = root;

    }

    public static LayoutTermsBinding bind(View view) {
        return new LayoutTermsBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
