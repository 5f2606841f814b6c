/*
 * Wraps the subscription billing view as its binding root. The constructor is private, so bind()
 * is the only way to create one, and getRoot returns the view passed in.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;


/**
 * Binding of the subscription billing lines.
 */
public final class SubscriptionInfoBinding implements ViewBinding {
    public final View root;


    private SubscriptionInfoBinding(View root) {
        this.root = root;

    }

    public static SubscriptionInfoBinding bind(View view) {
        return new SubscriptionInfoBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
