/*
 * Stores the views it is given. contentLayout, floatingButton and carousel get no arguments of
 * their own and are set to root, buyButton and overlay. Each pair therefore refers to one object,
 * and changing a view through either name changes the same view.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.RectangleButton;

/**
 * Binding for R.layout.activity_lifetime_premium (LifetimePremiumActivity builds it). The buy
 * button floats over the content; the loading overlay doubles as the screen's carousel slot.
 */
public final class LifetimePremiumBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout contentLayout;
    public final RectangleButton buyButton;
    public final RectangleButton floatingButton;
    public final CircleButton2 closeButton;
    public final PriceCardBinding priceCard;
    public final HeaderBinding header;
    public final OverlayBinding overlay;
    public final OverlayBinding carousel;
    public final TermsBinding terms;
    public final TextView showAllPlansText;

    /**
     * The constructor takes eight views. The three alias fields are not parameters, so they can
     * never differ from their pair.
     */
    public LifetimePremiumBinding(RelativeLayout root, RectangleButton buyButton, CircleButton2 closeButton, PriceCardBinding priceCard,
                                  HeaderBinding header, OverlayBinding overlay, TermsBinding terms, TextView showAllPlansText) {
        this.root = root;
        this.contentLayout = root;
        this.buyButton = buyButton;
        this.floatingButton = buyButton;
        this.closeButton = closeButton;
        this.priceCard = priceCard;
        this.header = header;
        this.overlay = overlay;
        this.carousel = overlay;
        this.terms = terms;
        this.showAllPlansText = showAllPlansText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
