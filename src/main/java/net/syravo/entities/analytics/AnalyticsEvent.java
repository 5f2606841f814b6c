/*
 * Each constant carries the exact event name string that is logged for it.
 */
package net.syravo.entities.analytics;

/**
 * Events of the premium-expired screen.
 */
public enum AnalyticsEvent {
    IAP_PURCHASED_FROM_PREMIUM_EXPIRED("iap_purchased_from_premium_expired");

    public final String name;

    AnalyticsEvent(String name) {
        this.name = name;
    }
}
