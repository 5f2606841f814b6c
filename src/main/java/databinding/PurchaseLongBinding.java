/*
 * Inflates the long purchase layout and resolves its views once. Fourteen slots are wrapped as
 * `SlotBinding` through `PurchaseBinding.slot` for components to fill. The scroll view, its
 * content column, a custom rectangle view and the buy and close buttons are kept as their own
 * fields. Several slot ids (header label, features, cards, footer, terms, loading) are the same
 * ones the standard purchase layout uses.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.PurchaseLongRectangle;
import net.syravo.views.custom.RectangleButton;

/**
 * Binding for R.layout.activity_purchase_long.
 */
public final class PurchaseLongBinding implements ViewBinding {
    private final View rootView;
    public final SlotBinding layoutHeaderLabel;
    public final SlotBinding layoutFeatures;
    public final SlotBinding layoutDiscount;
    public final SlotBinding layoutPriceLabel;
    public final SlotBinding layoutSubscription;
    public final SlotBinding layoutYearly;
    public final SlotBinding layoutLifetime;
    public final SlotBinding layoutCards;
    public final SlotBinding layoutPromoBanner;
    public final SlotBinding layoutFeatureList;
    public final SlotBinding layoutFooter;
    public final SlotBinding layoutFootnote;
    public final SlotBinding layoutTerms;
    public final SlotBinding layoutLoading;
    public final PurchaseLongRectangle rectangle;
    public final ScrollView scrollView;
    public final LinearLayout layoutContent;
    public final RectangleButton buttonBuy;
    public final CircleButton2 buttonClose;

    /**
     * Private, so `inflate` is the only way in. Every lookup happens once here, and callers read
     * fields instead of searching the tree again.
     */
    private PurchaseLongBinding(View root) {
        this.rootView = root;
        // Going through `PurchaseBinding.slot` keeps the cast and wrapping the same for both
        // screens. A slot id that names a non-container view throws `ClassCastException` here.
        this.layoutHeaderLabel = PurchaseBinding.slot(root, R.id.layout_header_label);
        this.layoutFeatures = PurchaseBinding.slot(root, R.id.layout_features);
        this.layoutDiscount = PurchaseBinding.slot(root, R.id.layout_discount);
        this.layoutPriceLabel = PurchaseBinding.slot(root, R.id.layout_price_label);
        this.layoutSubscription = PurchaseBinding.slot(root, R.id.layout_subscription);
        this.layoutYearly = PurchaseBinding.slot(root, R.id.layout_yearly);
        this.layoutLifetime = PurchaseBinding.slot(root, R.id.layout_lifetime);
        this.layoutCards = PurchaseBinding.slot(root, R.id.layout_cards);
        this.layoutPromoBanner = PurchaseBinding.slot(root, R.id.layout_promo_banner);
        this.layoutFeatureList = PurchaseBinding.slot(root, R.id.layout_feature_list);
        this.layoutFooter = PurchaseBinding.slot(root, R.id.layout_footer);
        this.layoutFootnote = PurchaseBinding.slot(root, R.id.layout_footnote);
        this.layoutTerms = PurchaseBinding.slot(root, R.id.layout_terms);
        this.layoutLoading = PurchaseBinding.slot(root, R.id.layout_loading);
        // The generic `findViewById` result is cast to each field's declared type on assignment. A
        // view of another class under one of these ids throws `ClassCastException`, while a
        // missing one leaves null.
        this.rectangle = root.findViewById(R.id.rectangle);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.layoutContent = root.findViewById(R.id.layout_content);
        this.buttonBuy = root.findViewById(R.id.button_buy);
        this.buttonClose = root.findViewById(R.id.button_close);
    }

    public static PurchaseLongBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root comes back detached and the caller must attach it.
        return new PurchaseLongBinding(inflater.inflate(R.layout.activity_purchase_long, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
