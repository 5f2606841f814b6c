package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the terms block (terms of use and restore links) of a purchase screen.
 */
public final class TermsBinding implements ViewBinding {
    public final View root;

    private TermsBinding(View root) {
        this.root = root;
    }

    public static TermsBinding bind(View view) {
        return new TermsBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
