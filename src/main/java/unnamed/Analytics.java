package unnamed;

import android.os.Bundle;

import net.syravo.util.AppLogger;

/**
 * Reports events, messages and handled exceptions through the app logger (AppLogger).
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logException(Throwable e) {
        AppLogger.logError(e);
    }

    public static void logHandledException(Throwable e) {
        AppLogger.logError(e);
    }

    public static void reportNonFatal(RuntimeException e) {
        AppLogger.logError(e);
    }

    public static void reportException(RuntimeException e) {
        AppLogger.logError(e);
    }

    public static void reportError(RuntimeException e) {
        AppLogger.logError(e);
    }

    public static void logNonFatal(RuntimeException e) {
        AppLogger.logError(e);
    }

    public static void logEvent(String event) {
        AppLogger.logEvent(event, null);
    }

    public static void trackEvent(String event) {
        AppLogger.logEvent(event, null);
    }

    public static void logEvent(Bundle params, String event) {
        AppLogger.logEvent(event, params);
    }

    public static void logEventWithBundle(Bundle params, String event) {
        AppLogger.logEvent(event, params);
    }

    public static void trackEventWithParams(Bundle params, String event) {
        AppLogger.logEvent(event, params);
    }

    public static void logEventWithParams(Bundle params, String event) {
        AppLogger.logEvent(event, params);
    }

    public static void logScreenView(String message) {
        AppLogger.logInfo(message);
    }

    public static void log(String message) {
        AppLogger.logDebug(message);
    }

    public static void logMessage(String message) {
        AppLogger.logDebug(message);
    }
}
