package net.syravo.analytics;

import android.os.Bundle;

/** The parameters of an analytics event, built into a Bundle. */
public class AnalyticsParams {

    private final Bundle bundle = new Bundle();

    public AnalyticsParams putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public AnalyticsParams putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Bundle build() {
        return new Bundle(bundle);
    }
}
