package unnamed;

import android.os.Bundle;

/** Logs an analytics event with one parameter. */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    public static void logEvent(String key, String value, String event) {
        Bundle params = new Bundle();
        params.putString(key, value);
        Analytics.logEvent(params, event);
    }
}
