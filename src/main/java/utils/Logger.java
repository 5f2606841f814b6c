package utils;

import android.os.Bundle;

import net.syravo.util.AppLogger;

/**
 * Event logging of the free-trial screen; events go to {@link AppLogger}.
 */
public final class Logger {

    private Logger() {
    }

    public static void logEvent(String name) {
        AppLogger.logEvent(name);
    }

    public static void logEventWithParams(String name, Bundle params) {
        AppLogger.logEvent(name, params);
    }

    public static void logException(Throwable throwable) {
        AppLogger.logException(throwable);
    }
}
