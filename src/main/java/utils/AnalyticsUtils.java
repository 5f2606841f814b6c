package utils;

import android.os.Bundle;

import net.syravo.util.AppLogger;

/**
 * Event logging of the older screens; events go to {@link AppLogger}.
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    public static void logEvent(String name) {
        AppLogger.logEvent(name);
    }

    public static void logEventWithParams(String name, Bundle params) {
        AppLogger.logEvent(name, params);
    }
}
