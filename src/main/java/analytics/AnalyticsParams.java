package analytics;

import android.os.Bundle;

/**
 * Builds the parameters of an analytics event.
 */
public class AnalyticsParams {

    private final Bundle bundle = new Bundle();

    public AnalyticsParams putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundle build() {
        return new Bundle(bundle);
    }
}
