/*
 * Static wrappers that forward to AppLogger. Error messages are wrapped in a RuntimeException,
 * warn logs at info level and log at debug level.
 */
package unnamed;

import android.os.Bundle;

import net.syravo.util.AppLogger;

/**
 * Logs messages, errors and events through the app logger (AppLogger).
 */
public final class Logger {

    private Logger() {
    }

    public static void logError(String message) {
        AppLogger.logError(new RuntimeException(message));
    }

    public static void reportError(String message) {
        logError(message);
    }

    public static void error(String message) {
        logError(message);
    }

    public static void warn(String message) {
        AppLogger.logInfo(message);
    }

    public static void log(String message) {
        AppLogger.logDebug(message);
    }

    /** Logs the event with one string parameter. */
    public static void logEventWithParam(String key, String value, String event) {
        // The event carries a Bundle holding the single key and value.
        Bundle params = new Bundle();
        params.putString(key, value);
        AppLogger.logEvent(event, params);
    }

    /**
     * appendNumber, concat and format all give the same result: the text, then the number. For
     * example, (3, "Day ") gives "Day 3".
     */
    public static String appendNumber(int number, String text) {
        return text + number;
    }

    public static String concat(int number, String text) {
        return text + number;
    }

    public static String format(int number, String text) {
        return text + number;
    }
}
