/*
 * Static forwarders to AppLogger. The exception methods log errors, the event methods pass a name
 * and an optional params bundle, and log(String) logs at debug level. Several names share the same
 * behavior.
 */
package unnamed;

import android.os.Bundle;

import net.syravo.util.AppLogger;

/**
 * Reports events, messages and handled exceptions through the app logger (AppLogger).
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    public static void logException(Throwable e) {
        AppLogger.logError(e);
    }

    public static void reportException(Throwable e) {
        AppLogger.logError(e);
    }

    public static void reportError(RuntimeException e) {
        AppLogger.logError(e);
    }

    public static void recordException(RuntimeException e) {
        AppLogger.logError(e);
    }

    /**
     * A plain message is wrapped in a new RuntimeException so it goes through the error path; its
     * stack trace points at this method.
     */
    public static void logError(String message) {
        AppLogger.logError(new RuntimeException(message));
    }

    /**
     * Passes null as the params, meaning an event without parameters.
     */
    public static void logEvent(String event) {
        AppLogger.logEvent(event, null);
    }

    public static void logEvent(Bundle params, String event) {
        AppLogger.logEvent(event, params);
    }

    public static void logEventWithParams(Bundle params, String event) {
        AppLogger.logEvent(event, params);
    }

    public static void log(Bundle params, String event) {
        AppLogger.logEvent(event, params);
    }

    public static void log(String message) {
        AppLogger.logDebug(message);
    }
}
