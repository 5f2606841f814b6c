/*
 * Holds the offer header's root layout and its countdown, description and title texts, all passed
 * in by the caller. Nothing is looked up here, and getRoot narrows its return type to
 * LinearLayout.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the purchase screen's special-offer header.
 */
public final class LayoutHeaderOfferBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView textCountdown;
    public final TextView textDescription;
    public final TextView textTitle;

    public LayoutHeaderOfferBinding(LinearLayout root, TextView textCountdown, TextView textDescription, TextView textTitle) {
        this.root = root;
        this.textCountdown = textCountdown;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
