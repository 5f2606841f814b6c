/*
 * Interface for premium state: it registers BillingUiListener objects, takes premium triggers
 * (lost, expired, purchased with an order id, lifetime restored with a purchase time, subscription
 * restored), answers premium and expired queries, and toggles premium. The nested listener
 * receives the change notifications.
 */
package net.syravo.n.billing;

public interface AchievementManager {
    // Subscription related calls
    void addListener(BillingUiListener billingUiListener);

    void removeListener(BillingUiListener billingUiListener);

    // Premium trigger calls
    void onPremiumLost();

    void onPremiumExpired();

    void onPurchased(String orderId);

    void onLifetimeRestored(long purchaseTime);

    void onSubscriptionRestored();

    // Getters
    boolean isPremium();

    boolean isPremiumExpired();

    void togglePremium();

    interface BillingUiListener {
        // Premium state changed.
        void onPremiumChanged(boolean isPremium);

        void onPremiumLost();

        void onPremiumExpired();

        void onPremiumStateChanged();
    }
}
