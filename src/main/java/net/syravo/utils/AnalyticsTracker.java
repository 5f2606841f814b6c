/*
 * Forwards the older analytics calls unchanged. The single-type import of
 * net.syravo.events.Analytics takes precedence over the same-package net.syravo.utils.Analytics,
 * so every call here goes to the events class.
 */
package net.syravo.utils;

import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.AnalyticsParam;
import net.syravo.data.analytics.AnalyticsScreen;
import net.syravo.events.Analytics;

/** The old-version analytics calls, handed on to Analytics. */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void logScreen(AnalyticsScreen screen) {
        Analytics.trackScreen(screen);
    }

    public static void logEvent(AnalyticsEvent event) {
        Analytics.trackEvent(event);
    }

    /**
     * The label, value and extra params are passed on as given.
     */
    public static void logEvent(AnalyticsEvent event, String label, long value, AnalyticsParam... params) {
        Analytics.trackEventWithValue(event, label, value, params);
    }
}
