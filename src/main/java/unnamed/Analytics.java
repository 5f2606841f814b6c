package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import net.syravo.icons.CachedIcon;
import net.syravo.icons.CategoryIconCatalog;
import net.syravo.util.AppLogger;

/**
 * Reports events, messages and handled exceptions through the app logger (AppLogger); also looks
 * up the tag icons of the icon catalog.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logException(Throwable e) {
        AppLogger.logError(e);
    }

    public static void logHandledException(Throwable e) {
        AppLogger.logError(e);
    }

    public static void reportNonFatal(RuntimeException e) {
        AppLogger.logError(e);
    }

    public static void reportException(RuntimeException e) {
        AppLogger.logError(e);
    }

    public static void reportError(RuntimeException e) {
        AppLogger.logError(e);
    }

    public static void logNonFatal(RuntimeException e) {
        AppLogger.logError(e);
    }

    public static void logEvent(String event) {
        AppLogger.logEvent(event, null);
    }

    public static void trackEvent(String event) {
        AppLogger.logEvent(event, null);
    }

    public static void logEvent(Bundle params, String event) {
        AppLogger.logEvent(event, params);
    }

    public static void logEventWithBundle(Bundle params, String event) {
        AppLogger.logEvent(event, params);
    }

    public static void trackEventWithParams(Bundle params, String event) {
        AppLogger.logEvent(event, params);
    }

    public static void logEventWithParams(Bundle params, String event) {
        AppLogger.logEvent(event, params);
    }

    public static void logScreenView(String message) {
        AppLogger.logInfo(message);
    }

    public static void log(String message) {
        AppLogger.logDebug(message);
    }

    public static void logMessage(String message) {
        AppLogger.logDebug(message);
    }

    /* Tag icons */

    /** The drawable of the tag icon with the id. */
    public static int getIconDrawableResId(int iconId) {
        return CachedIcon.forId(iconId).getDrawableResId();
    }

    /** The ids of all tag icons of the catalog. */
    public static Set<Integer> getIconIdSet() {
        Set<Integer> ids = new HashSet<>();
        for (Set<Integer> categoryIds : CategoryIconCatalog.getCategoryIconIds().values()) {
            ids.addAll(categoryIds);
        }
        return ids;
    }
}
