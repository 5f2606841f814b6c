/*
 * Builds the screen shown when a premium subscription has been cancelled or is about to expire, by
 * overriding BasePurchaseActivity hooks. The hooks supply the layout, colors and the purchases to
 * offer: a special offer first and the monthly subscription as fallback, both resolved through the
 * purchase repository. readArguments takes the status from the "STATE" key, which
 * onSaveInstanceState writes back so recreation keeps it. initViews fills the header, picks the
 * cancelled or expiring texts by statusType, shows the expiration date when one is known and adds
 * one row per PremiumFeature.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;

import net.syravo.R;
import net.syravo.data.PURCHASE;
import net.syravo.data.PremiumFeature;
import net.syravo.views.common.Emoji;

import unnamed.SubscriptionManager;
import unnamed.ViewFinder;
import unnamed.PurchaseRepository;
import unnamed.HeaderClickListener;
import unnamed.Analytics;
import unnamed.ViewAnimator;
import unnamed.EmojiFormatter;
import unnamed.BasePurchaseActivity;
import unnamed.PremiumStatusView;
import unnamed.PurchaseStateProvider;
import unnamed.DimensionUtils;
import unnamed.ServiceLocator;

public class PremiumStatusCancelledOrExpiringSoonActivity extends BasePurchaseActivity {

    /**
     * Only this value selects the cancelled texts; any other statusType, including the default 0,
     * gets the expiring-soon texts.
     */
    private static final int STATUS_CANCELLED = 1;

    public SubscriptionManager subscriptionManager;

    public int statusType;

    @Override
    public final void initDependencies() {
        super.initDependencies();

        // The subscription manager supplies both the active purchase and the expiration date shown
        // in initViews.
        subscriptionManager = (SubscriptionManager) ServiceLocator.get(SubscriptionManager.class);
    }

    @Override
    public final void readArguments(Bundle savedInstance) {
        super.readArguments(savedInstance);

        // A null bundle or a missing "STATE" key is reported and the screen is finished. finish
        // does not stop this method, and statusType stays 0.
        if (savedInstance != null && savedInstance.containsKey("STATE")) {
            statusType = savedInstance.getInt("STATE");
        } else {
            Analytics.reportException(new RuntimeException("State is not defined. Should not happen!"));
            finish();
        }
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_premium_status_cancelled_or_expiring_soon;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written before the super call so the status survives recreation and is found again by
        // readArguments.
        outState.putInt("STATE", statusType);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final String getScreenName() {
        return "PremiumStatusExpiredOrCancelledActivity";
    }

    @Override
    public final int getBackgroundColorRes() {
        return R.color.subscription_premium_cancelled_background;
    }

    @Override
    public final int getTextColor() {
        return DimensionUtils.getColors().tertiaryColor;
    }

    @Override
    public final int getAccentColor() {
        return DimensionUtils.getColors().primaryColor;
    }

    @Override
    public final int getPrimaryColorRes() {
        return R.color.subscription_premium_cancelled_background;
    }

    @Override
    public final int getHeaderColor() {
        return DimensionUtils.getColors().secondaryColor;
    }

    @Override
    public final boolean shouldShowBadge() {
        return false;
    }

    @Override
    public final int getStatusBarColor() {
        return getColor(R.color.subscription_premium_cancelled_background);
    }

    @Override
    public final PURCHASE getPrimaryPurchase() {
        // The offer is resolved through the purchase repository rather than used as the raw
        // constant.
        return ((PurchaseRepository) purchaseModule).resolve(PURCHASE.SPECIAL_OFFER);
    }

    @Override
    public final PURCHASE getFallbackPurchase() {
        return ((PurchaseRepository) purchaseModule).resolve(PURCHASE.SUBSCRIPTION_MONTHLY);
    }

    @Override
    public final PURCHASE getActivePurchase() {
        return ((PurchaseStateProvider) subscriptionManager).getActivePurchase();
    }

    @Override
    public final Spannable buildTitle(boolean hasActivePurchase) {
        return null;
    }

    @Override
    public final PremiumStatusView createStatusView(boolean hasActivePurchase) {
        return null;
    }

    @Override
    public final void initRootBackground() {
        findViewById(R.id.root).setBackgroundColor(getColor(R.color.subscription_premium_cancelled_background));
    }

    @Override
    public final void initViews() {
        super.initViews();

        String subscriptionStatusText = getString(R.string.subscription_status);
        int headerColor = DimensionUtils.getColors().secondaryColor;

        View headerView = findViewById(R.id.header);

        // Each header child is null-checked, so a layout without one of them simply skips that
        // step.
        View clickableView = headerView.findViewById(R.id.header_clickable);
        if (clickableView != null) {
            clickableView.setOnClickListener(new HeaderClickListener(15, this));
        }

        ImageView iconView = headerView.findViewById(R.id.header_back_icon);
        if (iconView != null) {
            ViewAnimator.tintImage(iconView, headerColor);
        }

        TextView titleTextView = headerView.findViewById(R.id.header_text);
        if (titleTextView != null) {
            titleTextView.setText(subscriptionStatusText);
        }

        findViewById(R.id.header).setBackgroundColor(getColor(R.color.subscription_premium_cancelled_background));

        ImageView imageView = findViewById(R.id.header_back_icon);
        if (imageView != null) {
            ViewAnimator.applyDirection(imageView);
        }

        TextView title = findViewById(R.id.text_title);
        // Both titles end with the same emoji appended after a space and pass through
        // EmojiFormatter.
        if (STATUS_CANCELLED == statusType) {
            title.setText(EmojiFormatter.formatEmoji(getString(R.string.your_subscription_has_been_canceled) + " " + Emoji.CONFUSED_FACE));
        } else {
            title.setText(EmojiFormatter.formatEmoji(getString(R.string.your_premium_will_expire_soon) + " " + Emoji.CONFUSED_FACE));
        }

        TextView expirationDateText = findViewById(R.id.text_expiration_date);
        // With a date, the line reads the use-until text followed by the formatted date in
        // parentheses. With null, the line is hidden and an exception is reported.
        LocalDate expirationDate = ((PurchaseStateProvider) subscriptionManager).getExpirationDate();
        if (expirationDate != null) {
            expirationDateText.setText(getString(R.string.use_syravo_until_expire) + " (" + ViewFinder.formatDate(expirationDate) + ")");
            expirationDateText.setVisibility(View.VISIBLE);
        } else {
            expirationDateText.setVisibility(View.GONE);
            Analytics.reportException(new RuntimeException("Expiration date is null. Should not happen!"));
        }

        TextView appreciate = findViewById(R.id.text_appreciate);
        if (STATUS_CANCELLED == statusType) {
            // string_with_colon wraps the offer text, so the sentence runs straight into the
            // feature list below it.
            appreciate.setText(getString(R.string.we_appreciate_you_with_us) + " " + getString(R.string.string_with_colon, getString(R.string.we_offer_you_great_deal)));
        } else {
            appreciate.setText(getString(R.string.thank_you_chance) + " " + getString(R.string.string_with_colon, getString(R.string.we_have_offer_for_you)));
        }

        TextView saveTheTroubleTV = findViewById(R.id.text_save_the_trouble);
        saveTheTroubleTV.setText(getString(R.string.string_with_period, getString(R.string.save_the_trouble)));

        // Initialize the premium feature items
        LayoutInflater inflater = LayoutInflater.from(this);
        // Adds one row per PremiumFeature in the enum's declaration order, each inflated into the
        // features container without being attached at inflation.
        for (PremiumFeature premiumFeature : PremiumFeature.values()) {
            ViewGroup rootLayout = findViewById(R.id.container_features);

            View itemLayout = inflater.inflate(R.layout.premium_expired_item, rootLayout, false);
            TextView itemView = itemLayout.findViewById(R.id.feature_name);

            // Features that have format arguments are filled in through getString with those
            // arguments; the rest use the plain string.
            int arguments = premiumFeature.formatArgs.length;
            if (arguments > 0) {
                itemView.setText(getString(premiumFeature.titleResId, premiumFeature.formatArgs));
            } else {
                itemView.setText(getString(premiumFeature.titleResId));
            }

            rootLayout.addView(itemLayout);
        }

        ((TextView) findViewById(R.id.text_premium_features_title)).setTextColor(getColor(R.color.subscription_premium_expired_text_red));
    }
}
