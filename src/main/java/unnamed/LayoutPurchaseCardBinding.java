/*
 * Holds one plan card's views, all passed in by the caller and stored as they are: the root, the
 * inner and outer backgrounds, the card and its overlay, the tick icon, and the badge, name,
 * description and three price texts. getRoot returns the RelativeLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.syravo.views.custom.CircleButton2;

/**
 * Binding for R.layout.layout_purchase_card: one plan card of the purchase screen.
 */
public final class LayoutPurchaseCardBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout backgroundInner;
    public final RelativeLayout backgroundOuter;
    public final MaterialCardView card;
    public final View cardOverlay;
    public final CircleButton2 iconTick;
    public final TextView textBadge;
    public final TextView textDescription;
    public final TextView textName;
    public final TextView textPriceMain;
    public final TextView textPriceMonthly;
    public final TextView textPriceStrikethrough;

    /**
     * The parameters follow the field order. Many are TextViews or RelativeLayouts, so a swapped
     * pair still compiles and shows text in the wrong place.
     */
    public LayoutPurchaseCardBinding(RelativeLayout root, RelativeLayout backgroundInner, RelativeLayout backgroundOuter, MaterialCardView card,
                                     View cardOverlay, CircleButton2 iconTick, TextView textBadge, TextView textDescription, TextView textName,
                                     TextView textPriceMain, TextView textPriceMonthly, TextView textPriceStrikethrough) {
        this.root = root;
        this.backgroundInner = backgroundInner;
        this.backgroundOuter = backgroundOuter;
        this.card = card;
        this.cardOverlay = cardOverlay;
        this.iconTick = iconTick;
        this.textBadge = textBadge;
        this.textDescription = textDescription;
        this.textName = textName;
        this.textPriceMain = textPriceMain;
        this.textPriceMonthly = textPriceMonthly;
        this.textPriceStrikethrough = textPriceStrikethrough;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
