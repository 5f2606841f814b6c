package net.syravo.n.billing;

import net.syravo.callback.ValueCallback;

public interface AnalyticsManager {
    /**
     * The id is delivered asynchronously through the callback.
     */
    void fetchAnalyticsId(ValueCallback<String> callback);

    void trackEvent(String eventName);

    void trackScreen(String screenName);

    void reset();
}
