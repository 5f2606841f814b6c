package net.syravo.entities.analytics;

/**
 * Screens of the premium-expired flow.
 */
public enum AnalyticsScreen {
    PREMIUM_EXPIRED("premium_expired");

    public final String name;

    AnalyticsScreen(String name) {
        this.name = name;
    }
}
