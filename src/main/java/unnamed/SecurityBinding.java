/*
 * Wraps the secure-payment section's root view; bind stores the given view as it is and looks up
 * no child views.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;


/**
 * Binding of the secure-payment section.
 */
public final class SecurityBinding implements ViewBinding {
    public final View root;


    /**
     * Private, so instances can only come from bind.
     */
    private SecurityBinding(View root) {
        this.root = root;

    }

    public static SecurityBinding bind(View view) {
        return new SecurityBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
