/*
 * Declares analytics logging, setting storage and error reporting, plus message display, a
 * visibility check and initialisation, for an implementer to provide.
 */
package net.syravo.presenter;

import android.os.Bundle;

import net.syravo.analytics.StatBucket;

public interface ReminderView {
    void logEvent(String eventName, Bundle bundle);
    void saveSetting(StatBucket bucket, Object setting);
    void logError(Throwable t);
    void showMessage(String message);
    void setAnalyticsEnabled(boolean enabled);
    boolean isVisible();
    void initialize();
}
