package net.syravo.n.billing;

import net.syravo.callback.ValueCallback;

public interface AnalyticsManager {
    /**
     * The licence text (Free, Premium in-app, ...) is delivered asynchronously through the callback.
     */
    void fetchAnalyticsId(ValueCallback<String> callback);

    void setSource(String source);

    void trackSubscribed(String sku);

    void incrementVisits();
}
