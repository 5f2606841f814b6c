/*
 * A screen for a user whose premium has expired, offering a renewal at a special price. It
 * requests the prices of two features, plain premium and the expired-premium offer. Their prices
 * arrive through onPriceLoaded: the offer price goes into the text of both buy buttons, and the
 * premium price is shown struck through as the regular price. Back and the close button both open
 * a dialog that either dismisses itself and focuses the feature list, or marks the expiry as
 * handled and closes. A purchase marks the user as premium, and a restore marks the expiry as
 * handled. Both close the screen.
 */
package net.syravo.activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.premium.legacy.BasePremiumActivity;
import net.syravo.entities.Offer;
import net.syravo.entities.PremiumFeature;
import net.syravo.entities.analytics.AnalyticsEvent;
import net.syravo.entities.analytics.AnalyticsScreen;
import net.syravo.helpers.Analytics;
import net.syravo.helpers.ViewUtils;
import net.syravo.managers.BillingManager;
import net.syravo.managers.DataManager;
import net.syravo.views.common.ThemedDialogBuilder;

public class PremiumExpiredActivity extends BasePremiumActivity {

    /**
     * Three parallel lists, filled in the order of the button ids, so index i refers to the views
     * inside the i-th buy button.
     */
    List<TextView> specialPriceViews = new ArrayList<>();
    List<TextView> regularPriceLabels = new ArrayList<>();
    List<TextView> regularPriceValues = new ArrayList<>();

    private BillingManager getDataManager() {
        return DataManager.getInstance().getBillingManager();
    }

    private PremiumFeature getPremiumSource() {
        return PremiumFeature.PREMIUM;
    }

    final PremiumFeature getExpiredOffer() {
        return PremiumFeature.PREMIUM_EXPIRED_OFFER;
    }

    @Override
    protected List<PremiumFeature> getOffers() {
        // Both prices are requested, and onPriceLoaded tells them apart by which feature each
        // price belongs to.
        return PremiumFeature.listOf(getPremiumSource(), getExpiredOffer());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_expired);

        setUpBuyButtons(new int[]{R.id.buy_button, R.id.buy_button_2});

        setUpFeatureList();

        setUpCloseButton();
    }


    @Override
    protected void onPriceLoaded(PremiumFeature premiumFeature, SkuDetails priceInfo) {
        // Features are compared by reference. A price for any other feature is ignored.
        if (premiumFeature == getExpiredOffer()) {
            showBuyButtonsWithPrice(priceInfo.getPrice());
        } else if (premiumFeature == getPremiumSource()) {
            showSpecialPrices(priceInfo.getPrice());
        }
    }

    @Override
    public void onBackPressed() {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(this);
        builder.setHeader(R.string.premium_expired_dialog_header);
        builder.setContent(R.string.premium_expired_dialog_content);
        builder.setIcon(R.drawable.dialog_icon_error);
        builder.setColor(ThemedDialogBuilder.Color.PINK);

        builder.setCustomView(R.layout.premium_expired_dialog, false);

        com.afollestad.materialdialogs.MaterialDialog dialog = builder.build();

        setUpDialogButtons(dialog);

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.trackScreen(AnalyticsScreen.PREMIUM_EXPIRED);
    }

    @Override
    protected void onPurchaseSuccess() {
        // The purchase is recorded before the event is tracked and the screen closes.
        getDataManager().markPurchased();
        Analytics.trackEvent(AnalyticsEvent.IAP_PURCHASED_FROM_PREMIUM_EXPIRED);

        closeScreen();
    }

    @Override
    protected void onPurchaseRestored() {
        // On restore, the screen closes first and the expiry is then marked as handled. No
        // purchase event is tracked.
        closeScreen();
        getDataManager().markExpiredHandled();
    }

    private void setUpBuyButtons(int[] buttonIds) {
        for (int buttonId : buttonIds) {
            ViewGroup buyButton = (ViewGroup) findViewById(buttonId);
            buyButton.setOnClickListener(new BuyClickListener(this));

            TextView specialPriceView = (TextView) buyButton.findViewById(R.id.text_special_price);

            TextView regularPriceLabel = (TextView) buyButton.findViewById(R.id.text_regular_price_label);
            // The regular price label and value stay hidden until the plain premium price arrives
            // in showSpecialPrices.
            regularPriceLabel.setVisibility(View.GONE);

            TextView regularPriceValue = (TextView) buyButton.findViewById(R.id.text_regular_price_value);
            regularPriceValue.setVisibility(View.GONE);
            // The strike-through flag is ORed into the existing paint flags, so other flags are
            // kept.
            regularPriceValue.setPaintFlags(regularPriceValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            specialPriceViews.add(specialPriceView);
            regularPriceLabels.add(regularPriceLabel);
            regularPriceValues.add(regularPriceValue);
        }
    }

    private void setUpDialogButtons(com.afollestad.materialdialogs.MaterialDialog dialog) {
        View dialogView = dialog.getCustomView();

        // Without a custom view, the dialog shows no option buttons.
        if (dialogView != null) {
            // See all premium features
            View seePremiumFeaturesButton = dialogView.findViewById(R.id.btn_see_premium_features);
            ViewUtils.styleButton(seePremiumFeaturesButton);
            seePremiumFeaturesButton.setOnClickListener(new SeePremiumFeaturesClickListener(this, dialog));

            // Go to free version
            View goToFreeVersionButton = dialogView.findViewById(R.id.btn_go_to_free_version);
            ViewUtils.styleButton(goToFreeVersionButton);
            goToFreeVersionButton.setOnClickListener(new GoToFreeVersionClickListener(this, dialog));
        }
    }

    private void setUpCloseButton() {
        findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
    }

    private void setUpFeatureList() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup featuresContainer = (ViewGroup) findViewById(R.id.premium_features_container);

        // Adds one row per Offer value, in declaration order, each showing that offer's name.
        for (Offer offer : Offer.values()) {
            View item = inflater.inflate(R.layout.premium_expired_item, featuresContainer, false);
            ((TextView) item.findViewById(R.id.feature_name)).setText(offer.getNameResId());
            featuresContainer.addView(item);
        }
    }

    private void showSpecialPrices(String regularPrice) {
        // Uses one index across the label and value lists, which setUpBuyButtons filled together
        // and which therefore have the same length.
        for (int i = 0; i < regularPriceValues.size(); i++) {
            TextView regularPriceLabel = regularPriceLabels.get(i);
            TextView regularPriceValueView = regularPriceValues.get(i);

            regularPriceLabel.setVisibility(View.VISIBLE);
            regularPriceValueView.setVisibility(View.VISIBLE);

            regularPriceValueView.setText(regularPrice);
        }
    }

    private void showBuyButtonsWithPrice(String formattedPrice) {
        for (TextView textView : specialPriceViews) {
            // Skips a button whose layout has no special-price text view, because findViewById
            // returns null then.
            if (textView != null) {
                // Each button reads as the buy-premium string with the offer price filled in.
                textView.setText(getResources().getString(R.string.buy_premium_button_with_price, formattedPrice));
            }
        }
    }

    /** A buy button buys the expired-premium offer. */
    static final class BuyClickListener implements View.OnClickListener {
        private final PremiumExpiredActivity activity;

        BuyClickListener(PremiumExpiredActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.purchase(activity.getExpiredOffer());
        }
    }

    /** "See all premium features": the dialog closes and the offer stays in view. */
    static final class SeePremiumFeaturesClickListener implements View.OnClickListener {
        private final PremiumExpiredActivity activity;
        private final com.afollestad.materialdialogs.MaterialDialog dialog;

        SeePremiumFeaturesClickListener(PremiumExpiredActivity activity, com.afollestad.materialdialogs.MaterialDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            // Only moves focus to the feature list after the dialog closes, and does nothing if
            // the list is not found.
            View features = activity.findViewById(R.id.premium_features_container);
            if (features != null) {
                features.requestFocus();
            }
        }
    }

    /** "Go to the free version": the expiry counts as handled and the screen closes. */
    static final class GoToFreeVersionClickListener implements View.OnClickListener {
        private final PremiumExpiredActivity activity;
        private final com.afollestad.materialdialogs.MaterialDialog dialog;

        GoToFreeVersionClickListener(PremiumExpiredActivity activity, com.afollestad.materialdialogs.MaterialDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            // Marking the expiry as handled comes before closing, so the choice is recorded when
            // the screen goes away.
            activity.getDataManager().markExpiredHandled();
            activity.closeScreen();
        }
    }

    /** The close button asks like back does. */
    static final class CloseClickListener implements View.OnClickListener {
        private final PremiumExpiredActivity activity;

        CloseClickListener(PremiumExpiredActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Back is overridden without calling the default, so both back and the close button
            // show the dialog instead of finishing the screen.
            activity.onBackPressed();
        }
    }
}
