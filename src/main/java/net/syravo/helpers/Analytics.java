package net.syravo.helpers;

import net.syravo.entities.analytics.AnalyticsEvent;
import net.syravo.entities.analytics.AnalyticsScreen;
import net.syravo.util.AppLogger;

/**
 * Screen and event logging of the premium-expired screen; they go to {@link AppLogger}.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void trackScreen(AnalyticsScreen screen) {
        AppLogger.logEvent("screen_" + screen.name);
    }

    public static void trackEvent(AnalyticsEvent event) {
        AppLogger.logEvent(event.name);
    }
}
