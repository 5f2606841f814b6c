/*
 * Carries the thank-you screen's views, all given to the constructor and kept final. The logo
 * block arrives as its own binding, and getRoot hands back the inset-aware root layout typed as
 * such, so callers need no cast.
 */
package unnamed;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareRelativeLayout;

/**
 * Binding for R.layout.activity_purchase_thank_you (PurchaseThankYouActivity builds it).
 */
public final class PurchaseThankYouBinding implements ViewBinding {

    public final InsetAwareRelativeLayout root;
    public final RectangleButton buttonClose;
    public final CircleButton2 iconCross;
    /**
     * Nested binding; the logo's views are reached through it, not through this class.
     */
    public final LayoutLogoBinding layoutLogo;
    public final TextView textThankYou;

    public PurchaseThankYouBinding(InsetAwareRelativeLayout root, RectangleButton buttonClose, CircleButton2 iconCross,
                                   LayoutLogoBinding layoutLogo, TextView textThankYou) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.iconCross = iconCross;
        this.layoutLogo = layoutLogo;
        this.textThankYou = textThankYou;
    }

    @Override
    public InsetAwareRelativeLayout getRoot() {
        return root;
    }
}
