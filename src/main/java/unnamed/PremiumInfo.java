package unnamed;

import com.android.billingclient.api.SkuDetails;

/**
 * The store's details of one premium product: its price and, for a subscription, its period and
 * free trial (ISO-8601 periods such as "P1Y" or "P7D").
 */
public final class PremiumInfo {
    public final SkuDetails skuDetails;

    public PremiumInfo(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public String getSku() {
        return skuDetails.getSku();
    }

    public String getPrice() {
        return skuDetails.getPrice();
    }

    public String getCurrencyCode() {
        return skuDetails.getPriceCurrencyCode();
    }

    public String getSubscriptionPeriod() {
        return skuDetails.getSubscriptionPeriod();
    }

    public String getFreeTrialPeriod() {
        return skuDetails.getFreeTrialPeriod();
    }
}
