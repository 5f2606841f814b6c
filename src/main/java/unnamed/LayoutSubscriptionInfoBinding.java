/*
 * Wraps the given view as the billing lines' root. bind creates the binding without looking up or
 * checking any child views.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the purchase screen's billing lines.
 */
public final class LayoutSubscriptionInfoBinding implements ViewBinding {
    public final View root;


    private LayoutSubscriptionInfoBinding(View root) {
        this.root = root;

    }

    public static LayoutSubscriptionInfoBinding bind(View view) {
        return new LayoutSubscriptionInfoBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
