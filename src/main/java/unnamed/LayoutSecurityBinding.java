/*
 * Wraps the given view as the section's root. bind creates the binding and does no child lookups.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the purchase screen's secure-payment section.
 */
public final class LayoutSecurityBinding implements ViewBinding {
    public final View root;


    private LayoutSecurityBinding(View root) {
        this.root = root;

    }

    public static LayoutSecurityBinding bind(View view) {
        return new LayoutSecurityBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
