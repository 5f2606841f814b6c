/*
 * Holds the header's root layout and title text as given by the caller. getRoot returns the
 * LinearLayout itself rather than a plain View.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the purchase screen's default header.
 */
public final class LayoutHeaderDefaultBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView textTitle;

    public LayoutHeaderDefaultBinding(LinearLayout root, TextView textTitle) {
        this.root = root;
        this.textTitle = textTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
