package unnamed;

import android.os.Bundle;

import net.syravo.util.AppLogger;

/**
 * Logs events through the app logger (AppLogger).
 */
public final class EventTracker {

    private EventTracker() {
    }

    /** Logs the event with one string parameter. */
    public static void track(String key, String value, String event) {
        Bundle params = new Bundle();
        params.putString(key, value);
        AppLogger.logEvent(event, params);
    }
}
