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

    /**
     * The icon ids of each icon picker sub category: those of the catalog category of the same
     * name (PEOPLE_FREE and PEOPLE_PREMIUM both show PEOPLE); none when the catalog has no such
     * category.
     */
    public static java.util.Map<net.syravo.data.gui.TagIconSubCategory, java.util.List<Integer>> getIconIdsBySubCategory() {
        java.util.Map<net.syravo.data.gui.TagIconSubCategory, java.util.List<Integer>> ids = new java.util.HashMap<>();
        java.util.Map<net.syravo.icons.AllIconCategory, Set<Integer>> catalog = CategoryIconCatalog.getCategoryIconIds();
        for (net.syravo.data.gui.TagIconSubCategory subCategory : net.syravo.data.gui.TagIconSubCategory.values()) {
            String name = subCategory.name().replaceAll("_(FREE|PREMIUM)$", "");
            java.util.List<Integer> list = new java.util.ArrayList<>();
            for (java.util.Map.Entry<net.syravo.icons.AllIconCategory, Set<Integer>> entry : catalog.entrySet()) {
                if (entry.getKey().name().equals(name)) {
                    list.addAll(new java.util.TreeSet<>(entry.getValue()));
                }
            }
            ids.put(subCategory, list);
        }
        return ids;
    }

    /** An icon is premium unless a free sub category shows it. */
    public static boolean isPremiumIcon(int iconId) {
        for (java.util.Map.Entry<net.syravo.data.gui.TagIconSubCategory, java.util.List<Integer>> entry : getIconIdsBySubCategory().entrySet()) {
            if (entry.getKey().name().endsWith("_FREE") && entry.getValue().contains(iconId)) {
                return false;
            }
        }
        return true;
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
