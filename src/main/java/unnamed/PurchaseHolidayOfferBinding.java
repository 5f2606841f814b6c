/*
 * Holds every view of the holiday-offer purchase layout, all handed in at once by the constructor
 * and kept in final fields, so screen code reaches each part without lookups. Nested blocks such
 * as features, reviews, terms and trial are held as their own binding objects rather than raw
 * views, so their inner views are reached through those. getRoot returns the outer RelativeLayout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.PurchaseLongRectangle;
import net.syravo.views.custom.RectangleButton;

/**
 * Binding for R.layout.activity_purchase_holiday_offer (PurchaseHolidayOfferActivity builds it).
 */
public final class PurchaseHolidayOfferBinding implements ViewBinding {
    /**
     * The outermost layout and the only view getRoot hands out.
     */
    public final RelativeLayout rootView;
    public final PurchaseLongRectangle backgroundRectangleTop;
    public final RectangleButton buttonBuy;
    public final RelativeLayout container;
    public final CircleButton2 iconCross;
    /**
     * Plain LinearLayout; this class adds no cards to it.
     */
    public final LinearLayout layoutCards;
    public final LinearLayout layoutContentWithPageMargin;
    public final EditorsChoiceBinding layoutEditorsChoice;
    /**
     * Both feature-block variants are held; nothing in this class chooses between them.
     */
    public final FeaturesV1Binding layoutFeaturesV1;
    public final FeaturesV2Binding layoutFeaturesV2;
    public final HeaderHolidayBinding layoutHeaderOfferHoliday;
    public final LogoBinding layoutLogo;
    public final OverlayBinding layoutOverlay;
    public final PurchaseTextBinding layoutPurchaseText;
    /**
     * Held as a DataRequest, unlike the other included blocks, which are held as *Binding types.
     */
    public final DataRequest layoutQuestions;
    public final ReviewsBinding layoutReviews;
    public final SecurityBinding layoutSecurity;
    public final SubscriptionInfoBinding layoutSubscriptionInfo;
    public final TermsBinding layoutTerms;
    public final TrialBinding layoutTrial;
    public final ImageView picture;

    /**
     * No argument is checked; each one is stored exactly as given, so a null passed in shows up
     * only when that field is used.
     */
    public PurchaseHolidayOfferBinding(RelativeLayout rootView, PurchaseLongRectangle backgroundRectangleTop, RectangleButton buttonBuy,
                                       RelativeLayout container, CircleButton2 iconCross, LinearLayout layoutCards,
                                       LinearLayout layoutContentWithPageMargin, EditorsChoiceBinding layoutEditorsChoice,
                                       FeaturesV1Binding layoutFeaturesV1, FeaturesV2Binding layoutFeaturesV2,
                                       HeaderHolidayBinding layoutHeaderOfferHoliday, LogoBinding layoutLogo, OverlayBinding layoutOverlay,
                                       PurchaseTextBinding layoutPurchaseText, DataRequest layoutQuestions, ReviewsBinding layoutReviews,
                                       SecurityBinding layoutSecurity, SubscriptionInfoBinding layoutSubscriptionInfo, TermsBinding layoutTerms,
                                       TrialBinding layoutTrial, ImageView picture) {
        this.rootView = rootView;
        this.backgroundRectangleTop = backgroundRectangleTop;
        this.buttonBuy = buttonBuy;
        this.container = container;
        this.iconCross = iconCross;
        this.layoutCards = layoutCards;
        this.layoutContentWithPageMargin = layoutContentWithPageMargin;
        this.layoutEditorsChoice = layoutEditorsChoice;
        this.layoutFeaturesV1 = layoutFeaturesV1;
        this.layoutFeaturesV2 = layoutFeaturesV2;
        this.layoutHeaderOfferHoliday = layoutHeaderOfferHoliday;
        this.layoutLogo = layoutLogo;
        this.layoutOverlay = layoutOverlay;
        this.layoutPurchaseText = layoutPurchaseText;
        this.layoutQuestions = layoutQuestions;
        this.layoutReviews = layoutReviews;
        this.layoutSecurity = layoutSecurity;
        this.layoutSubscriptionInfo = layoutSubscriptionInfo;
        this.layoutTerms = layoutTerms;
        this.layoutTrial = layoutTrial;
        this.picture = picture;
    }

    /**
     * The return type is narrowed to RelativeLayout, so callers get the layout type without a
     * cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
