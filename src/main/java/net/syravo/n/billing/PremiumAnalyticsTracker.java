/*
 * Counts subscription-page visits, remembers where the paywall was opened from, and on a
 * subscription logs one analytics event with install age, visit count, source, SKU and current
 * offer, then resets the visit count. fetchAnalyticsId labels the user from the stored premium
 * flag and, for premium users, from the owned in-app and subscription purchases through
 * InAppSourceCallback and SubsSourceCallback. The source is only reported if setSource was called
 * before trackSubscribed.
 */
package net.syravo.n.billing;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import net.syravo.AppPreferences;
import net.syravo.presenter.Modules;
import net.syravo.specialoffer.Offer;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;
import net.syravo.util.PremiumHelper;
import net.syravo.callback.ValueCallback;

public class PremiumAnalyticsTracker implements AnalyticsManager {

    /**
     * Null until setSource is called. It is not cleared after trackSubscribed, so a later
     * subscription reuses the last source unless it is replaced.
     */
    private String source = null;

    @Override
    public void incrementVisits() {
        AppPreferences.incrementInt(AppPreferences.subscriptionPageNumberOfVisits);
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Buckets are checked in ascending order and each upper bound is inclusive, so the first match
     * wins. For example, exactly 60 minutes gives "within 1 hour", 90 minutes gives "within 1
     * day", and 4320 minutes (3 days) gives "within 3 days".
     */
    private String describeInstallAge(long timeSinceInstallMinutes) {
        if (timeSinceInstallMinutes <= TimeUnit.HOURS.toMinutes(1)) {
            return "within 1 hour";
        } else if (timeSinceInstallMinutes <= TimeUnit.HOURS.toMinutes(24)) {
            return "within 1 day";
        } else if (timeSinceInstallMinutes <= TimeUnit.DAYS.toMinutes(3)) {
            return "within 3 days";
        } else if (timeSinceInstallMinutes <= TimeUnit.DAYS.toMinutes(10)) {
            return "within 10 days";
        } else if (timeSinceInstallMinutes <= TimeUnit.DAYS.toMinutes(21)) {
            return "within 21 days";
        } else if (timeSinceInstallMinutes <= TimeUnit.DAYS.toMinutes(33)) {
            return "within 33 days";
        } else if (timeSinceInstallMinutes <= TimeUnit.DAYS.toMinutes(60)) {
            return "within 60 days";
        } else if (timeSinceInstallMinutes <= TimeUnit.DAYS.toMinutes(100)) {
            return "within 100 days";
        } else {
            return "more than 100 days";
        }
    }

    @Override
    public void trackSubscribed(String sku) {
        AppPreferences.PreferenceKey visitsKey = AppPreferences.subscriptionPageNumberOfVisits;
        // Visits counted since the last subscription reset the counter.
        int visits = (Integer) AppPreferences.getValue(visitsKey);
        // A null or empty source is reported as "N/A".
        String currentSource = TextUtils.isEmpty(source) ? "N/A" : source;
        Offer offer = Modules.getInstance().getTagModule().getCurrentOffer();
        long minutesSinceStart = DateUtils2.minutesSinceStart();

        ExtrasBuilder extrasBuilder = new ExtrasBuilder();
        extrasBuilder.putString("time_since_install", describeInstallAge(minutesSinceStart));
        extrasBuilder.putInt("number_of_visits", visits);
        extrasBuilder.putString("source", currentSource);
        extrasBuilder.putString("sku", sku);
        extrasBuilder.putString("offer", offer != null ? offer.getName() : "NO_OFFER");
        AppLogger.logEvent("p_be_premium_subscribed", extrasBuilder.getBundle());

        // reset counter for subscription page visits
        AppPreferences.putValue(visitsKey, 0);

        // Only SKUs with the yearly prefix go to PremiumHelper, so for example a monthly SKU is
        // logged above but not here.
        if (sku.startsWith("net.syravo.premium.yearly")) {
            PremiumHelper.logSubscriptionEvent(sku);
        }
    }

    @Override
    public void fetchAnalyticsId(ValueCallback<String> callback) {
        // Reports "Free", "Premium in-app", "Premium subscription" or "Premium N/A", using the
        // stored flag and then the owned purchases.
        if (AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
            // The flag is set, so owned purchases decide between "Premium in-app", "Premium
            // subscription" and "Premium N/A".
            Modules.getInstance().getThemeModule()
                    .queryPurchases("inapp", new InAppSourceCallback(this, callback));
        } else {
            callback.onValue("Free");
        }
    }

}
