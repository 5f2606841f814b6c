package xa;

import android.os.Bundle;

/**
 * Builds the parameters of an analytics event.
 */
public class EventBuilder {

    private final Bundle params = new Bundle();

    public EventBuilder put(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public Bundle build() {
        return new Bundle(params);
    }
}
