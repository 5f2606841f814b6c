package net.syravo.utils;

import android.os.Bundle;

import net.syravo.util.AppLogger;

/**
 * Event logging as the older screens call it; every event goes to {@link AppLogger}.
 */
public class Analytics {

    protected Analytics() {
    }

    public static void logEvent(String name) {
        AppLogger.logEvent(name);
    }

    public static void logEvent(String name, Bundle params) {
        AppLogger.logEvent(name, params);
    }

    public static void logSimpleEvent(String name) {
        AppLogger.logEvent(name);
    }

    public static void track(String name) {
        AppLogger.logEvent(name);
    }

    /**
     * Onboarding steps are plain events whose name is the step.
     */
    public static void logOnboardingStep(String step) {
        AppLogger.logEvent(step);
    }

    /**
     * Runs the listener once the entry just handed to the data module is written: the data module
     * writes in order, so a no-op write queued now finishes after it.
     */
    public static void runOnEntrySaved(net.syravo.modules.EntrySaver.OnEntrySavedListener listener) {
        net.syravo.modules.DataModule dataModule =
                (net.syravo.modules.DataModule) unnamed.ServiceLocator.get(unnamed.PhotoDataModule.class);
        dataModule.saveEntries(new java.util.ArrayList<>(), listener::onEntrySaved);
    }

    public static void logScreen(net.syravo.data.analytics.AnalyticsScreen screen) {
        AppLogger.logEvent("screen_" + screen.name().toLowerCase());
    }

    /** An event with the app's version code and name, and any further parameters. */
    public static void logEventWithParams(net.syravo.data.analytics.AnalyticsEvent event, String versionCode, String versionName,
                                          net.syravo.data.analytics.AnalyticsParam... params) {
        Bundle bundle = new Bundle();
        bundle.putString("version_code", versionCode);
        bundle.putString("version_name", versionName);
        for (net.syravo.data.analytics.AnalyticsParam param : params) {
            bundle.putString(param.key.name().toLowerCase(), param.value);
        }
        AppLogger.logEvent(event.name().toLowerCase(), bundle);
    }

    public static void logException(Throwable throwable) {
        AppLogger.logException(throwable);
    }
}
