/*
 * Fixed set of three app banners. Each holds a package name, an icon drawable, two IndexedLambda
 * requirements and five preference keys for its texts. getShuffledBanners returns a new list on
 * every call, with the first two banners in random order and MY_DIARY always last.
 */
package net.syravo.views.entities;

import java.util.ArrayList;
import java.util.Collections;

import net.syravo.R;

import unnamed.IndexedLambda;
import net.syravo.AppPreferences.PreferenceKey;
import unnamed.PrefKeys;

public enum AppBannerType {
    NUTRILIO(
            "net.nutrilio",
            R.drawable.banner_appicon_nutrilio,
            new IndexedLambda(15),
            new IndexedLambda(16),
            PrefKeys.AB_NUTRILIO_TITLE,
            PrefKeys.AB_NUTRILIO_SUBTITLE,
            PrefKeys.AB_NUTRILIO_BUTTON_TEXT,
            PrefKeys.AB_NUTRILIO_BUTTON_SECONDARY,
            PrefKeys.AB_NUTRILIO_BUTTON_EXTRA
    ), BETTER_WEIGHT(
            "com.betterweightapp",
            R.drawable.banner_appicon_bw,
            new IndexedLambda(17),
            new IndexedLambda(18),
            PrefKeys.AB_BW_TITLE,
            PrefKeys.AB_BW_SUBTITLE,
            PrefKeys.AB_BW_BUTTON_TEXT,
            PrefKeys.AB_BW_BUTTON_SECONDARY,
            PrefKeys.AB_BW_BUTTON_EXTRA
    ), MY_DIARY(
            "mydiary.diary.journal.lock.mood.tracker.free.secret",
            R.drawable.banner_appicon_my_diary,
            new IndexedLambda(19),
            new IndexedLambda(20),
            PrefKeys.AB_MY_DIARY_TITLE,
            PrefKeys.AB_MY_DIARY_SUBTITLE,
            PrefKeys.AB_MY_DIARY_BUTTON_TEXT,
            PrefKeys.AB_MY_DIARY_BUTTON_SECONDARY,
            PrefKeys.AB_MY_DIARY_BUTTON_EXTRA
    );

    /**
     * The app package each banner refers to.
     */
    public final String packageName;
    public final int iconResId;
    /**
     * Each constant builds both requirements from its own distinct index.
     */
    public final IndexedLambda firstRequirement;
    public final IndexedLambda secondRequirement;
    /**
     * These five fields hold PreferenceKey<String> values taken from PrefKeys, not integer
     * resource IDs.
     */
    public final PreferenceKey<String> titleResId;
    public final PreferenceKey<String> subtitleResId;
    public final PreferenceKey<String> buttonTextResId;
    public final PreferenceKey<String> secondaryTextResId;
    public final PreferenceKey<String> extraTextResId;

    AppBannerType(String packageName,
                  int iconResId,
                  IndexedLambda firstRequirement,
                  IndexedLambda secondRequirement,
                  PreferenceKey<String> titleResId,
                  PreferenceKey<String> subtitleResId,
                  PreferenceKey<String> buttonTextResId,
                  PreferenceKey<String> secondaryTextResId,
                  PreferenceKey<String> extraTextResId) {
        this.packageName = packageName;
        this.iconResId = iconResId;
        this.firstRequirement = firstRequirement;
        this.secondRequirement = secondRequirement;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
        this.buttonTextResId = buttonTextResId;
        this.secondaryTextResId = secondaryTextResId;
        this.extraTextResId = extraTextResId;
    }

    /**
     * Returns a fresh ArrayList, so a caller may reorder or trim it without affecting other
     * callers.
     */
    public static ArrayList<AppBannerType> getShuffledBanners() {
        // Shuffle two banners and put MY_DIARY banner at the end
        ArrayList<AppBannerType> bannerList = new ArrayList<>();
        bannerList.add(BETTER_WEIGHT);
        bannerList.add(NUTRILIO);
        // With two elements the result is either [BETTER_WEIGHT, NUTRILIO, MY_DIARY] or [NUTRILIO,
        // BETTER_WEIGHT, MY_DIARY], each about equally likely under the default random source.
        Collections.shuffle(bannerList);
        bannerList.add(MY_DIARY);
        return bannerList;
    }

}
