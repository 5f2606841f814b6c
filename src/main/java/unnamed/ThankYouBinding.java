package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareLinearLayout;

/** The views of activity_premium_thank_you, found by id when the screen is built. */
public class ThankYouBinding implements ViewBinding {

    public final InsetAwareLinearLayout root;
    public final RectangleButton closeButton;

    public ThankYouBinding(InsetAwareLinearLayout root, RectangleButton closeButton) {
        this.root = root;
        this.closeButton = closeButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
