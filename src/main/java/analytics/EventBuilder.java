/*
 * Collects string parameters in a Bundle. putString is another name for addParam, and build hands
 * out a copy, so later additions do not change a bundle already built.
 */
package analytics;

import android.os.Bundle;

/**
 * Builds the parameters of an analytics event.
 */
public class EventBuilder {
    private final Bundle params = new Bundle();

    public EventBuilder addParam(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public EventBuilder putString(String key, String value) {
        return addParam(key, value);
    }

    public Bundle build() {
        return new Bundle(params);
    }
}
