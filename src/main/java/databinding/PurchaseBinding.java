/*
 * Inflates the standard purchase layout and looks up its views by id once. Each component slot is
 * wrapped as a `SlotBinding`, which a component fills through `getRoot`. The buy and close buttons
 * are kept under their own types. The long purchase binding reuses the slot helper.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.RectangleButton;

/**
 * Binding for R.layout.activity_purchase.
 */
public final class PurchaseBinding implements ViewBinding {
    private final View rootView;
    public final SlotBinding layoutHeaderLabel;
    public final SlotBinding layoutFeatures;
    public final SlotBinding layoutSale;
    public final SlotBinding layoutPrice;
    public final SlotBinding layoutBanner;
    public final SlotBinding layoutCards;
    public final SlotBinding layoutFooter;
    public final SlotBinding layoutTerms;
    public final SlotBinding layoutLoading;
    public final RectangleButton buttonBuy;
    public final CircleButton2 buttonClose;

    /**
     * All lookups run once here. A missing id gives null, held in the field or inside the slot,
     * rather than failing now.
     */
    private PurchaseBinding(View root) {
        this.rootView = root;
        this.layoutHeaderLabel = slot(root, R.id.layout_header_label);
        this.layoutFeatures = slot(root, R.id.layout_features);
        this.layoutSale = slot(root, R.id.layout_sale);
        this.layoutPrice = slot(root, R.id.layout_price);
        this.layoutBanner = slot(root, R.id.layout_banner);
        this.layoutCards = slot(root, R.id.layout_cards);
        this.layoutFooter = slot(root, R.id.layout_footer);
        this.layoutTerms = slot(root, R.id.layout_terms);
        this.layoutLoading = slot(root, R.id.layout_loading);
        this.buttonBuy = root.findViewById(R.id.button_buy);
        this.buttonClose = root.findViewById(R.id.button_close);
    }

    /**
     * Casts the found view to `ViewGroup`, so each slot id must name a container. A missing view
     * passes through as a slot whose root is null, which `Slots.showLines` skips.
     */
    static SlotBinding slot(View root, int id) {
        return new SlotBinding((ViewGroup) root.findViewById(id));
    }

    public static PurchaseBinding inflate(LayoutInflater inflater) {
        // No parent and `attachToParent` false, so the root comes back detached; the caller must
        // place it in a window or parent.
        return new PurchaseBinding(inflater.inflate(R.layout.activity_purchase, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
