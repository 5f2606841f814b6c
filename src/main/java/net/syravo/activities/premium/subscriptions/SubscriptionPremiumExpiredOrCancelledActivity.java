/*
 * Shows a premium upsell screen whose content depends on an integer expiration state: 0 means
 * cancelled, 1 means expiring soon, and anything else is treated as expired by the text branches.
 * The state is read from a bundle under the "STATE" key in restoreState and written back in
 * onSaveInstanceState. The colors, the texts and visibility set in setupViews, the button count,
 * back handling and the screen name all branch on it. The manager fields are looked up through
 * ServiceLocator in initManagers and stay null until it has run. In onCreate, states 0 and 1 store
 * a timestamp preference and notify the subscription manager.
 */
package net.syravo.activities.premium.subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.data.PURCHASE;
import net.syravo.data.PremiumFeature;
import net.syravo.views.common.Emoji;

import unnamed.AnalyticsLogger;
import unnamed.BasePremiumActivity;
import unnamed.DateFormatter;
import unnamed.FreeContinueListener;
import unnamed.OfferCard;
import unnamed.Patterns;
import unnamed.PremiumCheckCallback;
import unnamed.PremiumChecker;
import unnamed.PremiumFeatures;
import unnamed.PremiumListener;
import unnamed.PremiumStateCallback;
import unnamed.PrefKeys;
import unnamed.ServiceLocator;
import unnamed.SubscriptionActions;
import unnamed.SubscriptionManager;
import unnamed.SubscriptionManagerImpl;
import unnamed.ViewUtils;
import unnamed.PurchaseStore;

public class SubscriptionPremiumExpiredOrCancelledActivity extends BasePremiumActivity {
    public SubscriptionManager subscriptionManager;
    public PremiumChecker billingManager;
    public PremiumListener premiumListener;

    /**
     * Starts at 0, which every branch here reads as the cancelled state. Values other than 0 and 1
     * take the expired branches of setupViews and getScreenName, but isExpired is true only for
     * exactly 2.
     */
    public int expirationState = DEFAULT_VALUE;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Bundle key under which expirationState is saved and restored.
     */
    private static final String STATE = "STATE";

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_subscription_premium_expired_or_cancelled;
    }

    @Override
    public final int getTitleTextColor() {
        return ViewUtils.getPremiumColors().titleColor;
    }

    @Override
    public final int getAccentColor() {
        return ViewUtils.getPremiumColors().accentColor;
    }

    @Override
    public final int getIconColor() {
        return ViewUtils.getPremiumColors().iconColor;
    }

    @Override
    public final int getBackgroundColor() {
        // Only state 2 gets the expired background; states 0 and 1 both use the cancelled color.
        if (isExpired()) {
            return R.color.subscription_premium_expired_background;
        } else {
            return R.color.subscription_premium_cancelled_background;
        }
    }

    @Override
    public final boolean shouldShowCloseButton() {
        return false;
    }

    @Override
    public final int getStatusBarColor() {
        if (isExpired()) {
            return R.color.subscription_premium_expired_status_bar_background;
        } else {
            return R.color.subscription_premium_cancelled_status_bar_background;
        }
    }

    @Override
    public final PURCHASE getSubscriptionPurchase() {
        // The subscription offered is the monthly product, looked up in the inherited
        // purchaseStore.
        return ((PurchaseStore) purchaseStore).getPurchase(PURCHASE.SUBSCRIPTION_MONTHLY);
    }

    @Override
    public final PURCHASE getCurrentPurchase() {
        // Delegates to the subscription manager, so initManagers must have run before this is
        // called.
        return ((SubscriptionManagerImpl) subscriptionManager).getCurrentPurchase();
    }

    @Override
    public final PURCHASE getOneTimePurchase() {
        return ((PurchaseStore) purchaseStore).getPurchase(PURCHASE.ONE_TIME);
    }

    @Override
    public final Spannable getSubtitleSpannable(boolean useAccentColor) {
        return null;
    }

    @Override
    public final OfferCard getOfferCard(boolean isOneTimeOffer) {
        return null;
    }

    @Override
    public final List<Integer> getPremiumImages() {
        return Collections.singletonList(R.drawable.img_purchase_red_baloon);
    }

    @Override
    public final void initManagers() {
        super.initManagers();
        subscriptionManager = (SubscriptionManager) ServiceLocator.get(SubscriptionManager.class);
        billingManager = (PremiumChecker) ServiceLocator.get(PremiumChecker.class);
        premiumListener = (PremiumListener) ServiceLocator.get(PremiumListener.class);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Without a saved state the screen cannot choose its variant, so it logs and closes.
        // expirationState then keeps its default 0.
        if (bundle == null || !bundle.containsKey(STATE)) {
            AnalyticsLogger.logException(new RuntimeException("State is not defined. Should not happen!"));
            finish();
        } else {
            expirationState = bundle.getInt(STATE);
        }
    }

    @Override
    public final void setupViews() {
        super.setupViews();

        // Title
        TextView titleTextView = (TextView) findViewById(R.id.text_title);

        // The non-breaking space keeps the emoji on the same line as the last word of the title.
        Character noBreakSpace = '\u00A0';

        // Title per state: 0 gives the cancelled text, 1 gives the expiring-soon text, and any
        // other value gives "oh no" plus the expired text. Each ends with the confused-face emoji.
        if (expirationState == 0) {
            Pattern pattern = Patterns.DEFAULT_PATTERN;
            titleTextView.setText(DateFormatter.formatEmoji(getString(R.string.your_subscription_has_been_canceled) + noBreakSpace + Emoji.CONFUSED_FACE));
        } else if (1 == expirationState) {
            Pattern pattern = Patterns.DEFAULT_PATTERN;
            titleTextView.setText(DateFormatter.formatEmoji(getString(R.string.your_premium_will_expire_soon) + noBreakSpace + Emoji.CONFUSED_FACE));
        } else {
            String ohNo = getString(R.string.premium_expired_oh_no);
            String hasExpired = getString(R.string.your_premium_has_expired);
            Pattern pattern = Patterns.DEFAULT_PATTERN;
            titleTextView.setText(DateFormatter.formatEmoji(ohNo + " " + hasExpired + noBreakSpace + Emoji.CONFUSED_FACE));
        }

        // Subtitle
        TextView subTitleTextView = (TextView) findViewById(R.id.text_sub_title);
        // The subtitle combines a thank-you sentence with an offer line ending in a colon,
        // formatted through string_with_colon. It is hidden in the expired branch.
        if (expirationState == 0) {
            subTitleTextView.setVisibility(View.VISIBLE);
            subTitleTextView.setText(TextUtils.concat(
                    getString(R.string.thank_you_chance),
                    " ",
                    getString(R.string.string_with_colon, getString(R.string.we_have_offer_for_you))));
        } else if (1 == expirationState) {
            subTitleTextView.setVisibility(View.VISIBLE);
            subTitleTextView.setText(TextUtils.concat(
                    getString(R.string.we_appreciate_you_with_us),
                    " ",
                    getString(
                            R.string.string_with_colon,
                            getString(R.string.we_offer_you_great_deal))));
        } else {
            subTitleTextView.setVisibility(View.GONE);
        }

        // Subtitle For Expired
        TextView subTitle2TextView = (TextView) findViewById(R.id.text_sub_title_2);
        // The extra description appears only when expired, with the app name filled into its
        // format string.
        if (isExpired()) {
            subTitle2TextView.setVisibility(View.VISIBLE);
            subTitle2TextView.setText(this.getString(R.string.premium_expired_subscription_description, this.getString(R.string.app_name)));
        } else {
            subTitle2TextView.setVisibility(View.GONE);
        }

        // Features
        LayoutInflater inflater = LayoutInflater.from(this);
        // Adds one row per PremiumFeature constant, in declaration order. Rows are appended to
        // whatever the container already holds.
        for (PremiumFeature feature : PremiumFeature.values()) {
            ViewGroup containerFeature = (ViewGroup) findViewById(R.id.container_features);

            // Inflated with attachToRoot false so that the container's layout params apply. The
            // row is attached explicitly by addView below.
            View featureView = inflater.inflate(R.layout.premium_expired_item, containerFeature, false);

            TextView textView = (TextView) featureView.findViewById(R.id.feature_name);

            int length = feature.formatArgs.length;
            int resId = feature.subtitleResId;

            // Format arguments are passed only when the feature defines some. A feature with an
            // empty formatArgs array uses the plain string.
            if (length > 0) {
                textView.setText(getString(resId, feature.formatArgs));
            } else {
                textView.setText(getString(resId));
            }

            containerFeature.addView(featureView);
        }

        // Title
        TextView featuresTitle = (TextView) findViewById(R.id.text_premium_features_title);
        featuresTitle.setTextColor(getColor(R.color.subscription_premium_expired_text_red));

        // One Time Offer
        TextView textOneTimeOffer = (TextView) findViewById(R.id.text_one_time_offer);

        // The one-time offer label is visible only in the expired state, though its red color is
        // set in every state.
        if (isExpired()) {
            textOneTimeOffer.setVisibility(View.VISIBLE);
        } else {
            textOneTimeOffer.setVisibility(View.GONE);
        }

        textOneTimeOffer.setTextColor(getColor(R.color.subscription_premium_expired_text_red));

        // Expiration date
        TextView expirationDateTextView = (TextView) findViewById(R.id.text_expiration_date);
        // An expired subscription has no future date to show. For states 0 and 1 the manager's
        // date is appended in parentheses after the "use until" text.
        if (isExpired()) {
            expirationDateTextView.setVisibility(View.GONE);
        } else {
            LocalDate expirationDate = ((SubscriptionManagerImpl) subscriptionManager).getExpirationDate();
            if (expirationDate != null) {
                expirationDateTextView.setText(getString(R.string.use_syravo_until_expire) + " (" + DateFormatter.formatDate(expirationDate) + ")");
                expirationDateTextView.setVisibility(View.VISIBLE);
            } else {
                // A missing date hides the line rather than showing broken text, and the case is
                // logged to analytics.
                expirationDateTextView.setVisibility(View.GONE);
                AnalyticsLogger.logException(new RuntimeException("Expiration date is null. Should not happen!"));
            }
        }

        // Texts with punctuation at the end
        ((TextView) findViewById(R.id.text_save_the_trouble)).setText(
                getString(R.string.string_with_period, getString(R.string.save_the_trouble)));
        ((TextView) findViewById(R.id.text_dont_miss_the_offer)).setText(
                getString(R.string.string_with_colon, getString(R.string.dont_miss_offer)));

        // Continue with free (only for expired)
        TextView continueWithFreeView = (TextView) findViewById(R.id.text_continue_with_free);
        // The null check lets this code run with layouts that lack the continue-for-free view.
        if (continueWithFreeView != null) {
            if (isExpired()) {
                continueWithFreeView.setVisibility(View.VISIBLE);
                // The free-continue option exists only for the expired state. The listener is
                // given this activity.
                continueWithFreeView.setOnClickListener(new FreeContinueListener(22, SubscriptionPremiumExpiredOrCancelledActivity.this));
            } else {
                continueWithFreeView.setVisibility(View.GONE);
            }
        }

        // Set margins
        View scrollContainerView = findViewById(R.id.scroll_container);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) scrollContainerView.getLayoutParams();
        // Non-expired states show two bottom buttons, so the list's bottom margin uses the
        // two-button dimension; expired uses the single-button one.
        int bottomMarginResId = shouldUseTwoButtons() ? R.dimen.bottom_buttons_page_list_margin_two_buttons : R.dimen.bottom_buttons_page_list_margin;
        marginParams.bottomMargin = getResources().getDimensionPixelSize(bottomMarginResId);
        scrollContainerView.setLayoutParams(marginParams);
    }

    @Override
    public final boolean shouldUseTwoButtons() {
        // States 0 and 1 use two buttons; only the expired state uses one.
        return !isExpired();
    }

    @Override
    public final String getButtonText() {
        return getString(R.string.buy_premium);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Records when the expiring-soon (1) or cancelled (0) screen was shown, under separate
        // preference keys, then calls notifyStateChanged on the manager. The expired state writes
        // nothing here.
        if (1 == expirationState) {
            SubscriptionActions actions = (SubscriptionManagerImpl) subscriptionManager;
            PrefKeys.put(PrefKeys.EXPIRING_SOON_SHOWN_AT, System.currentTimeMillis());
            actions.notifyStateChanged();
        } else if (expirationState == 0) {
            SubscriptionActions actions = (SubscriptionManagerImpl) subscriptionManager;
            PrefKeys.put(PrefKeys.CANCELLED_SHOWN_AT, System.currentTimeMillis());
            actions.notifyStateChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((PremiumStateCallback) premiumListener).onActivityResumed(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Persists the state so that restoreState can rebuild the same variant after the activity
        // is recreated.
        bundle.putInt(STATE, expirationState);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void handleBackPress() {
        // When expired, back does not simply close. It shows loading and starts a premium check
        // through billingManager with a callback bound to this activity. Other states use the
        // default back behavior.
        if (isExpired()) {
            setLoading(true);
            ((PremiumFeatures) billingManager).checkPremium(new PremiumCheckCallback(18, SubscriptionPremiumExpiredOrCancelledActivity.this));
        } else {
            super.handleBackPress();
        }
    }

    public final void exitToOverview() {
        // If this activity is the task root, going back would leave the app. It therefore
        // finishes, opens OverviewActivity and logs the case. Otherwise the default back handling
        // runs.
        if (isTaskRoot()) {
            finish();
            startActivity(new Intent(SubscriptionPremiumExpiredOrCancelledActivity.this, OverviewActivity.class));

            AnalyticsLogger.logException(new RuntimeException("Task is root. Should not happen!"));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final String getScreenName() {
        // Analytics screen name per state; as in setupViews, any value other than 0 and 1 reports
        // as expired.
        if (expirationState == 0) {
            return "SubscriptionPremiumCancelledActivity";
        } else if (1 == expirationState) {
            return "SubscriptionPremiumExpiringSoonActivity";
        } else {
            return "SubscriptionPremiumExpiredActivity";
        }
    }

    /**
     * True only for state 2; states 0 and 1 count as not expired here.
     */
    public final boolean isExpired() {
        return 2 == expirationState;
    }
}
