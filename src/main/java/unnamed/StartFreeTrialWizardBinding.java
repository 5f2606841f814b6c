/*
 * Holds the views of the free-trial wizard: the page flipper with its nested page bindings, plus
 * the main, back and cross buttons, the prices text and the notices drawn over the pages. Every
 * field is final and set once by the constructor. getRoot returns the RelativeLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareRelativeLayout;

/**
 * Views of activity_start_free_trial_wizard: the three pages in a flipper (intro, reminder, offer)
 * and the controls laid over them.
 */
public final class StartFreeTrialWizardBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RectangleButton button;
    public final CircleButton2 backButton;
    public final CircleButton2 crossButton;
    public final InsetAwareRelativeLayout controlsLayout;
    public final NoPaymentDueBinding noPaymentDue;
    public final OverlayBinding overlay;
    /**
     * introPage, offerPage and reminderPage are bindings of the pages inside the flipper, not
     * views. offerPage has the type DataRequest.
     */
    public final HeaderBinding2 introPage;
    public final DataRequest offerPage;
    public final ReminderPageBinding reminderPage;
    /**
     * A ViewFlipper displays one child at a time, so only the current page is visible while the
     * controls stay on top of it.
     */
    public final ViewFlipper pages;
    public final View spaceBelowButton;
    public final TextView pricesText;

    /**
     * The thirteen arguments match the fields in declaration order and are stored without checks.
     */
    public StartFreeTrialWizardBinding(RelativeLayout root, RectangleButton button, CircleButton2 backButton,
                                       CircleButton2 crossButton, InsetAwareRelativeLayout controlsLayout,
                                       NoPaymentDueBinding noPaymentDue, OverlayBinding overlay, HeaderBinding2 introPage,
                                       DataRequest offerPage, ReminderPageBinding reminderPage, ViewFlipper pages,
                                       View spaceBelowButton, TextView pricesText) {
        this.root = root;
        this.button = button;
        this.backButton = backButton;
        this.crossButton = crossButton;
        this.controlsLayout = controlsLayout;
        this.noPaymentDue = noPaymentDue;
        this.overlay = overlay;
        this.introPage = introPage;
        this.offerPage = offerPage;
        this.reminderPage = reminderPage;
        this.pages = pages;
        this.spaceBelowButton = spaceBelowButton;
        this.pricesText = pricesText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
