/*
 * Adds auto-renewal status and a purchase token to the shared purchase accessors.
 */
package net.syravo.model.purchases;

public interface SubscriptionInfo extends BasePurchase {
    boolean isAutoRenewing();

    String getPurchaseToken();
}
