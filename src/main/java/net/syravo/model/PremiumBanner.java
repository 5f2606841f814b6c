/*
 * Lists premium feature banners in display order. Each banner has a key string, title and
 * negative-title string resources, an icon drawable and optional format arguments. The two static
 * methods pick banners by declaration order. getText and getNegativeText resolve the titles
 * through a Context, filling in the format arguments when there are any.
 */
package net.syravo.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.syravo.R;
import net.syravo.util.AppLogger;

public enum PremiumBanner {

    NO_ADS("no_ads", "banner_bottom_no_ads",
            R.string.buy_premium_no_ads, R.string.buy_premium_no_ads_negative, R.drawable.ic_banner_premium_diamond),

    MOODS("moods", "banner_bottom_moods",
            R.string.buy_premium_more_moods, R.string.buy_premium_more_moods, R.drawable.ic_banner_premium_diamond),

    /**
     * This is the only constant that passes a format argument, 2000, which fills both its title
     * and its negative title.
     */
    ICONS("icons", "banner_bottom_icons",
            R.string.icons_count_with_plus, R.string.icons_count_with_plus, R.drawable.ic_banner_premium_trophy,
            2000),

    REMINDERS("reminders", "banner_bottom_reminders",
            R.string.buy_premium_reminders, R.string.buy_premium_reminders, R.drawable.ic_banner_premium_trophy),

    BACKUP("backup", "banner_bottom_backup",
            R.string.buy_premium_auto_backup, R.string.buy_premium_auto_backup, R.drawable.ic_banner_premium_medal),

    GOALS("goals", "banner_bottom_goals",
            R.string.buy_premium_goals, R.string.buy_premium_goals, R.drawable.ic_banner_premium_trophy),

    ADVANCED_STATS("advanced_stats", "banner_bottom_advanced_stats",
            R.string.advanced_statistics, R.string.advanced_statistics, R.drawable.ic_banner_premium_medal),

    COLORS("colors", "banner_bottom_colors",
            R.string.buy_premium_color_themes, R.string.buy_premium_color_themes, R.drawable.ic_banner_premium_trophy),

    EXPORT("export", "banner_bottom_export",
            R.string.buy_premium_export, R.string.buy_premium_export_negative, R.drawable.ic_banner_premium_diamond),

    ;

    private String key;
    private int titleRes;
    private int negativeTitleRes;
    private int iconRes;
    /**
     * Varargs gives constants that pass no arguments a zero-length array, not null, so the length
     * checks below are enough.
     */
    private Object[] formatArgs;

    PremiumBanner(String name, String key, int titleRes, int negativeTitleRes, int iconRes, Object... formatArgs) {
        this.key = key;
        this.titleRes = titleRes;
        this.negativeTitleRes = negativeTitleRes;
        this.iconRes = iconRes;
        this.formatArgs = formatArgs;
    }

    /**
     * Order follows the declarations, so x = 3 gives NO_ADS, MOODS and ICONS, and x = 0 gives an
     * empty list. An x larger than the nine constants logs an error and returns an empty list
     * rather than all nine. A negative x throws from subList. The result is a new ArrayList the
     * caller may change.
     */
    public static List<PremiumBanner> getFirstBanners(int x) {
        List<PremiumBanner> result = new ArrayList<>();
        PremiumBanner[] banners = PremiumBanner.values();
        if (x <= banners.length) {
            result.addAll(Arrays.asList(banners).subList(0, x));
        } else {
            AppLogger.logRuntimeError(new RuntimeException("X number is bigger than values count!"));
        }
        return result;
    }

    public static List<PremiumBanner> getBannersExceptNoAds() {
        List<PremiumBanner> result = new ArrayList<>();

        for (PremiumBanner banner : PremiumBanner.values()) {
            // Comparing ordinals here gives the same result as comparing the constants, so the
            // result holds the other eight banners in declaration order.
            if (banner.ordinal() != NO_ADS.ordinal()) {
                result.add(banner);
            }
        }

        return result;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getKey() {
        return key;
    }

    /**
     * Only NO_ADS and EXPORT have a negative string different from the title. For the rest, this
     * returns the same text as getText.
     */
    public String getNegativeText(Context context) {
        if (formatArgs.length > 0) {
            return context.getString(negativeTitleRes, formatArgs);
        } else {
            return context.getString(negativeTitleRes);
        }
    }

    public String getText(Context context) {
        if (formatArgs.length > 0) {
            return context.getString(titleRes, formatArgs);
        } else {
            return context.getString(titleRes);
        }
    }
}
