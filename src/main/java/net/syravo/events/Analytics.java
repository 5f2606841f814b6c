/*
 * Turns screen and event enums into AppLogger calls: names are the constant lowercased with
 * Locale.US, screen names get the screen_visited_ prefix, and parameters go into a Bundle as
 * string extras under their lowercased key, with label, value and text added after them. Several
 * overloads only forward to others. Only trackInBackground uses the executor; every other method
 * logs on the caller's thread.
 */
package net.syravo.events;

import android.os.Bundle;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.AnalyticsParam;
import net.syravo.data.analytics.AnalyticsScreen;
import net.syravo.data.analytics.EventParameter;
import net.syravo.data.analytics.EventType;
import net.syravo.data.analytics.ScreenName;
import net.syravo.util.AppLogger;

/**
 * Screen and event tracking of the old-version activities, logged through AppLogger like the
 * current screens' events (names are the constants in lower case).
 */
public final class Analytics {

    /**
     * One worker thread, so background tasks run one at a time in the order submitted.
     */
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    private Analytics() {
    }

    public static void trackScreen(ScreenName screen) {
        // Example: ScreenName.PIN_LOCK is logged as screen_visited_pin_lock.
        AppLogger.logEvent("screen_visited_" + lower(screen));
    }

    public static void trackScreen(net.syravo.data.analytics.AnalyticsScreen screen) {
        AppLogger.logEvent("screen_visited_" + lower(screen));
    }

    public static void logScreen(ScreenName screen) {
        trackScreen(screen);
    }

    public static void track(ScreenName screen) {
        trackScreen(screen);
    }

    public static void logScreen(AnalyticsScreen screen) {
        AppLogger.logEvent("screen_visited_" + lower(screen));
    }

    public static void logEvent(AnalyticsEvent event, String label, AnalyticsParam... params) {
        trackEventWithLabel(event, label, params);
    }

    public static void logEvent(AnalyticsEvent event, String value, String label, AnalyticsParam... params) {
        // label and value are put after the params, so they would replace a param of the same
        // lowercased name.
        Bundle bundle = toBundle(params);
        bundle.putString("value", value);
        bundle.putString("label", label);
        AppLogger.logEvent(lower(event), bundle);
    }

    public static void trackEvent(AnalyticsEvent event) {
        AppLogger.logEvent(lower(event));
    }

    public static void trackEventWithLabel(AnalyticsEvent event, String label, AnalyticsParam... params) {
        Bundle bundle = toBundle(params);
        bundle.putString("label", label);
        AppLogger.logEvent(lower(event), bundle);
    }

    public static void trackEventWithValue(AnalyticsEvent event, String label, long value, AnalyticsParam... params) {
        Bundle bundle = toBundle(params);
        bundle.putString("label", label);
        // value is stored as a long here, whereas the four-argument logEvent stores it as a string
        // under the same key.
        bundle.putLong("value", value);
        AppLogger.logEvent(lower(event), bundle);
    }

    /** Runs a tracking task (one that gathers its data from the database) off the main thread. */
    public static void trackInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    /**
     * Example: DAY_ENTRY_EDITED with param NUMBER_OF_WORDS and value "12" logs day_entry_edited
     * with number_of_words "12" beside label and value.
     */
    public static void logEvent(EventType event, String label, long value, EventParameter... params) {
        Bundle bundle = new Bundle();
        for (EventParameter param : params) {
            bundle.putString(lower(param.key), param.value);
        }
        bundle.putString("label", label);
        bundle.putLong("value", value);
        AppLogger.logEvent(lower(event), bundle);
    }

    public static void logEvent(EventType event, String label, String text, long value, EventParameter... params) {
        Bundle bundle = new Bundle();
        for (EventParameter param : params) {
            bundle.putString(lower(param.key), param.value);
        }
        bundle.putString("label", label);
        bundle.putString("text", text);
        bundle.putLong("value", value);
        AppLogger.logEvent(lower(event), bundle);
    }

    private static Bundle toBundle(AnalyticsParam[] params) {
        Bundle bundle = new Bundle();
        for (AnalyticsParam param : params) {
            bundle.putString(lower(param.key), param.value);
        }
        return bundle;
    }

    private static String lower(Enum<?> constant) {
        return constant.name().toLowerCase(Locale.US);
    }
}
