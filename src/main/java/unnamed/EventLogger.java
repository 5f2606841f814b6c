package unnamed;

import android.content.Context;
import android.os.Bundle;

import net.syravo.util.AppLogger;

/**
 * Logs events through the app logger (AppLogger).
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void logEvent(Context context, String event) {
        AppLogger.logEvent(event, null);
    }

    /** Logs the event with one string parameter. */
    public static void log(String key, String value, String event) {
        Bundle params = new Bundle();
        params.putString(key, value);
        AppLogger.logEvent(event, params);
    }
}
