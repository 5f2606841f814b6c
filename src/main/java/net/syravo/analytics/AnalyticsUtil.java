package net.syravo.analytics;

import net.syravo.util.DateUtils2;

/** The value and label sent with the old purchase screens' click events: the app's age in days. */
public final class AnalyticsUtil {

    private AnalyticsUtil() {
    }

    public static long getEventValue() {
        return DateUtils2.daysSinceStart();
    }

    public static String getEventLabel() {
        return "days_since_install";
    }
}
