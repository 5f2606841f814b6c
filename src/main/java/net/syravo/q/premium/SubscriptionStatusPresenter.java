/*
 * Fills a subscription status screen from three values set through chained setters: subscription
 * type, accent colour resource and free-trial flag. populate reads them to title the header,
 * choose which badges show, and colour the "you are a" sentence. It also picks the subscription
 * and description texts and lists the premium features, so the setters must run before populate.
 * Views are looked up in the activity on each call.
 */
package net.syravo.q.premium;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.model.PremiumBanner;
import net.syravo.binding.PremiumExpiredItemBinding;
import net.syravo.binding.SubscriptionPageItemBinding;
import net.syravo.util.ColorHelper;
import net.syravo.util.AppLogger;
import net.syravo.views.common.HeaderView2;

public class SubscriptionStatusPresenter {
    private Activity activity;
    // 0 = free user, 1 = monthly, 2 = yearly, 3 = premium
    private int subscriptionType;
    /**
     * A colour resource id: it is resolved with ContextCompat.getColor for the "you are" text and
     * passed unchanged to HeaderView2.
     */
    private int accentColor;
    private boolean freeTrial;

    public SubscriptionStatusPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Both helpers ignore a null view, so optional badges and views can be missing from the
     * layout.
     */
    private void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void populate() {
        openStatusDialog();
        updateBadges();
        updateYouAreText();
        updateSubscriptionType();
        updateDescription();
        updateFeaturesTitle();
        fillPremiumFeatures();
        updateThankYou();
    }

    /**
     * Only type 3 gets the premium title; every other type, 0 included, gets the subscription
     * status title.
     */
    private void openStatusDialog() {
        if (3 == subscriptionType) {
            new HeaderView2(activity, R.string.syravo_premium, accentColor);
        } else {
            new HeaderView2(activity, R.string.subscription_status, accentColor);
        }
    }

    /**
     * badge_syravo is used before any null check, so the layout must contain it. The other badges
     * may be absent. With a free trial, the trial badge takes the place of the month or year
     * badge. Any type outside 0 to 3 is only logged, and the badges keep their layout visibility.
     */
    private void updateBadges() {
        View badgeSyravo = activity.findViewById(R.id.badge_syravo);
        ColorHelper.tintViewForTheme(badgeSyravo.findViewById(R.id.badge_syravo_background));

        View badgePremium = activity.findViewById(R.id.badge_premium);
        View badgeTrial = activity.findViewById(R.id.badge_trial);
        View badgeYear = activity.findViewById(R.id.badge_year);
        View badgeMonth = activity.findViewById(R.id.badge_month);
        showView(badgeSyravo);

        if (3 == subscriptionType) {
            showView(badgePremium);
            hideView(badgeYear);
            hideView(badgeMonth);
            hideView(badgeTrial);
        } else if (2 == subscriptionType) {
            showView(badgePremium);
            hideView(badgeMonth);
            if (freeTrial) {
                showView(badgeTrial);
                hideView(badgeYear);
            } else {
                hideView(badgeTrial);
                showView(badgeYear);
            }
        } else if (1 == subscriptionType) {
            showView(badgePremium);
            hideView(badgeYear);
            if (freeTrial) {
                showView(badgeTrial);
                hideView(badgeMonth);
            } else {
                hideView(badgeTrial);
                showView(badgeMonth);
            }
        } else if (0 == subscriptionType) {
            hideView(badgePremium);
            hideView(badgeYear);
            hideView(badgeMonth);
            hideView(badgeTrial);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Unknown type detected!"));
        }
    }

    /**
     * Type 0 always reads as a free user, even with freeTrial set. Any other type reads as a free
     * trial user when freeTrial is set and as a premium user otherwise, so type 3 with freeTrial
     * gets the trial wording while its badges show no trial. Only the second part is tinted: the
     * span covers it end to end, and TextUtils.concat keeps that span when joining with a space.
     */
    @SuppressLint("SetTextI18n")
    private void updateYouAreText() {
        TextView textYouAre = activity.findViewById(R.id.text_you_are);
        SpannableString text1 = new SpannableString(activity.getString(R.string.you_are_a));

        final Spannable text2;
        if (subscriptionType == 0) {
            text2 = new SpannableString(activity.getString(R.string.free_user));

        } else if (freeTrial) {
            text2 = new SpannableString(activity.getString(R.string.free_trial_user));

        } else {
            text2 = new SpannableString(activity.getString(R.string.premium_user));
        }

        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, accentColor));
        text2.setSpan(textColorSpan, 0, text2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textYouAre.setText(TextUtils.concat(text1, " ", text2));
    }

    /**
     * For types 1 and 2 the view is used unchecked, so it must exist; for other types a missing
     * view is tolerated and an existing one is hidden.
     */
    private void updateSubscriptionType() {
        TextView textSubscription = activity.findViewById(R.id.text_subscription_type);
        if (2 == subscriptionType) {
            textSubscription.setVisibility(View.VISIBLE);
            textSubscription.setText(R.string.on_yearly_subscription);

        } else if (1 == subscriptionType) {
            textSubscription.setVisibility(View.VISIBLE);
            textSubscription.setText(R.string.on_monthly_subscription);

        } else {
            if (textSubscription != null) {
                textSubscription.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only types 1 to 3 set the text; type 0 and unknown types keep the text from the layout.
     */
    private void updateDescription() {
        TextView textDescription = activity.findViewById(R.id.text_description_1);
        if (3 == subscriptionType) {
            textDescription.setText(R.string.premium_user_description_1);

        } else if (2 == subscriptionType) {
            textDescription.setText(R.string.yearly_user_description);

        } else if (1 == subscriptionType) {
            textDescription.setText(R.string.yearly_user_description);

        }
    }

    /**
     * Types 1 to 3 share one title and type 0 gets the other; unknown types keep the layout text.
     */
    private void updateFeaturesTitle() {
        TextView textFeaturesTitle = activity.findViewById(R.id.text_premium_features_title);
        if (3 == subscriptionType) {
            textFeaturesTitle.setText(R.string.getting_awesome_features);

        } else if (2 == subscriptionType) {
            textFeaturesTitle.setText(R.string.getting_awesome_features);

        } else if (1 == subscriptionType) {
            textFeaturesTitle.setText(R.string.getting_awesome_features);

        } else if (0 == subscriptionType) {
            textFeaturesTitle.setText(R.string.missing_awesome_features);

        }
    }

    /**
     * Rows are appended without clearing the container, one per PremiumBanner value in enum order.
     * Free users get the expired item layout; others get an item whose circle is tinted.
     */
    private void fillPremiumFeatures() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        ViewGroup containerAwesomeFeatures = activity.findViewById(R.id.premium_features_container);
        // This local accent colour comes from the current palette and shadows the field, which
        // this method does not use.
        int accentColor = ColorPalette.getCurrent().getAccentColor();

        if (subscriptionType == 0) {
            for (PremiumBanner banner : PremiumBanner.values()) {
                PremiumExpiredItemBinding itemBinding = PremiumExpiredItemBinding.inflate(layoutInflater, containerAwesomeFeatures, true);
                itemBinding.featureName.setText(banner.getText(activity));
            }

        } else {

            for (PremiumBanner banner : PremiumBanner.values()) {
                SubscriptionPageItemBinding binding =
                        SubscriptionPageItemBinding.inflate(layoutInflater, containerAwesomeFeatures, true);

                binding.featureName.setText(banner.getText(activity));
                ColorHelper.tintView(binding.colorCircle, accentColor);
            }
        }
    }

    private void updateThankYou() {
        TextView textPurchased = activity.findViewById(R.id.text_thank_you);
        if (textPurchased != null) {
            // purchased_title is inserted into the exclamation mark template.
            textPurchased.setText(activity.getString(R.string.text_with_exclamation_mark,
                    activity.getString(R.string.purchased_title)));
        }
    }

    /**
     * Each setter returns this, so calls can be chained before populate().
     */
    public SubscriptionStatusPresenter setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
        return this;
    }

    public SubscriptionStatusPresenter setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        return this;
    }

    public SubscriptionStatusPresenter setFreeTrial(boolean freeTrial) {
        this.freeTrial = freeTrial;
        return this;
    }
}
