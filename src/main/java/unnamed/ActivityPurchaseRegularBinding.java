/*
 * Holds the regular purchase layout's views: a buy button, a close icon, a cards row and the
 * scroll content. It also holds fourteen nested bindings for the header, logo, features, trial,
 * reviews, questions, terms and similar sections. The constructor stores each argument unchanged.
 * getRoot returns root typed as RelativeLayout.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.activity_purchase_regular (PurchaseRegularActivity builds it).
 */
public final class ActivityPurchaseRegularBinding implements ViewBinding {
    public final RelativeLayout root;
    public final net.syravo.views.custom.RectangleButton buttonBuy;
    /**
     * iconCross is typed as CircleButton2, not ImageView.
     */
    public final net.syravo.views.custom.CircleButton2 iconCross;
    /**
     * layoutCards is a plain LinearLayout, not a binding, so its child views are not kept in
     * fields here.
     */
    public final LinearLayout layoutCards;
    public final LayoutEditorsChoiceBinding layoutEditorsChoice;
    /**
     * Features and trial each come as V1 and V2 bindings, and the header as default and offer
     * bindings. All are held at once, and this class does not choose which to show.
     */
    public final LayoutFeaturesV1Binding layoutFeaturesV1;
    public final LayoutFeaturesV2Binding layoutFeaturesV2;
    public final LayoutHeaderDefaultBinding layoutHeaderDefault;
    public final LayoutHeaderOfferBinding layoutHeaderOffer;
    public final LayoutLogoBinding layoutLogo;
    public final LayoutOverlayBinding layoutOverlay;
    public final LayoutQuestionsBinding layoutQuestions;
    public final LayoutReviewsBinding layoutReviews;
    public final LayoutSecurityBinding layoutSecurity;
    public final LayoutSubscriptionInfoBinding layoutSubscriptionInfo;
    public final LayoutTermsBinding layoutTerms;
    public final LayoutTrialV1Binding layoutTrialV1;
    public final LayoutTrialV2Binding layoutTrialV2;
    public final net.syravo.views.insets.InsetAwareRelativeLayout scrollContent;

    /**
     * Each nested parameter has its own binding type, so swapping two of them fails to compile.
     */
    public ActivityPurchaseRegularBinding(RelativeLayout root,
                                         net.syravo.views.custom.RectangleButton buttonBuy,
                                         net.syravo.views.custom.CircleButton2 iconCross,
                                         LinearLayout layoutCards,
                                         LayoutEditorsChoiceBinding layoutEditorsChoice,
                                         LayoutFeaturesV1Binding layoutFeaturesV1,
                                         LayoutFeaturesV2Binding layoutFeaturesV2,
                                         LayoutHeaderDefaultBinding layoutHeaderDefault,
                                         LayoutHeaderOfferBinding layoutHeaderOffer,
                                         LayoutLogoBinding layoutLogo,
                                         LayoutOverlayBinding layoutOverlay,
                                         LayoutQuestionsBinding layoutQuestions,
                                         LayoutReviewsBinding layoutReviews,
                                         LayoutSecurityBinding layoutSecurity,
                                         LayoutSubscriptionInfoBinding layoutSubscriptionInfo,
                                         LayoutTermsBinding layoutTerms,
                                         LayoutTrialV1Binding layoutTrialV1,
                                         LayoutTrialV2Binding layoutTrialV2,
                                         net.syravo.views.insets.InsetAwareRelativeLayout scrollContent) {
        this.root = root;
        this.buttonBuy = buttonBuy;
        this.iconCross = iconCross;
        this.layoutCards = layoutCards;
        this.layoutEditorsChoice = layoutEditorsChoice;
        this.layoutFeaturesV1 = layoutFeaturesV1;
        this.layoutFeaturesV2 = layoutFeaturesV2;
        this.layoutHeaderDefault = layoutHeaderDefault;
        this.layoutHeaderOffer = layoutHeaderOffer;
        this.layoutLogo = layoutLogo;
        this.layoutOverlay = layoutOverlay;
        this.layoutQuestions = layoutQuestions;
        this.layoutReviews = layoutReviews;
        this.layoutSecurity = layoutSecurity;
        this.layoutSubscriptionInfo = layoutSubscriptionInfo;
        this.layoutTerms = layoutTerms;
        this.layoutTrialV1 = layoutTrialV1;
        this.layoutTrialV2 = layoutTrialV2;
        this.scrollContent = scrollContent;
    }

    /**
     * The return type narrows View to RelativeLayout, which Java allows for an override, so
     * callers reach RelativeLayout methods without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
