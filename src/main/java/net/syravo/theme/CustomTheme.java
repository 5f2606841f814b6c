/*
 * Enumerates 48 selectable colours, each pairing a persisted id with a colour and a style
 * resource, and stores one choice per mood group plus one for the app theme in preferences. Slots
 * follow the order of getPreferenceKeys, with mood groups first and the app-theme key last at
 * lastSlot. Preference reads are kept in static caches that are rebuilt only after clearCache, so
 * callers must call clearCache after setThemeAt before reading the new values. Unknown stored ids
 * resolve to COLOR_1.
 */
package net.syravo.theme;

import java.util.Arrays;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.emoji.MoodGroup;
import net.syravo.util.AppLogger;

public enum CustomTheme {
    COLOR_1(1, R.color.custom_color_1, R.style.AppTheme_Custom1),
    COLOR_2(2, R.color.custom_color_2, R.style.AppTheme_Custom2),
    COLOR_3(3, R.color.custom_color_3, R.style.AppTheme_Custom3),
    COLOR_4(4, R.color.custom_color_4, R.style.AppTheme_Custom4),
    COLOR_5(5, R.color.custom_color_5, R.style.AppTheme_Custom5),
    COLOR_6(6, R.color.custom_color_6, R.style.AppTheme_Custom6),
    COLOR_7(7, R.color.custom_color_7, R.style.AppTheme_Custom7),
    COLOR_8(8, R.color.custom_color_8, R.style.AppTheme_Custom8),
    COLOR_9(9, R.color.custom_color_9, R.style.AppTheme_Custom9),
    COLOR_10(10, R.color.custom_color_10, R.style.AppTheme_Custom10),
    COLOR_11(11, R.color.custom_color_11, R.style.AppTheme_Custom11),
    COLOR_12(12, R.color.custom_color_12, R.style.AppTheme_Custom12),
    COLOR_13(13, R.color.custom_color_13, R.style.AppTheme_Custom13),
    COLOR_14(14, R.color.custom_color_14, R.style.AppTheme_Custom14),
    COLOR_15(15, R.color.custom_color_15, R.style.AppTheme_Custom15),
    COLOR_16(16, R.color.custom_color_16, R.style.AppTheme_Custom16),
    COLOR_17(17, R.color.custom_color_17, R.style.AppTheme_Custom17),
    COLOR_18(18, R.color.custom_color_18, R.style.AppTheme_Custom18),
    COLOR_19(19, R.color.custom_color_19, R.style.AppTheme_Custom19),
    COLOR_20(20, R.color.custom_color_20, R.style.AppTheme_Custom20),
    COLOR_21(21, R.color.custom_color_21, R.style.AppTheme_Custom21),
    COLOR_22(22, R.color.custom_color_22, R.style.AppTheme_Custom22),
    COLOR_23(23, R.color.custom_color_23, R.style.AppTheme_Custom23),
    COLOR_24(24, R.color.custom_color_24, R.style.AppTheme_Custom24),
    COLOR_25(25, R.color.custom_color_25, R.style.AppTheme_Custom25),
    COLOR_26(26, R.color.custom_color_26, R.style.AppTheme_Custom26),
    COLOR_27(27, R.color.custom_color_27, R.style.AppTheme_Custom27),
    COLOR_28(28, R.color.custom_color_28, R.style.AppTheme_Custom28),
    COLOR_29(29, R.color.custom_color_29, R.style.AppTheme_Custom29),
    COLOR_30(30, R.color.custom_color_30, R.style.AppTheme_Custom30),
    COLOR_31(31, R.color.custom_color_31, R.style.AppTheme_Custom31),
    COLOR_32(32, R.color.custom_color_32, R.style.AppTheme_Custom32),
    COLOR_33(33, R.color.custom_color_33, R.style.AppTheme_Custom33),
    COLOR_34(34, R.color.custom_color_34, R.style.AppTheme_Custom34),
    COLOR_35(35, R.color.custom_color_35, R.style.AppTheme_Custom35),
    COLOR_36(36, R.color.custom_color_36, R.style.AppTheme_Custom36),
    COLOR_37(37, R.color.custom_color_37, R.style.AppTheme_Custom37),
    COLOR_38(38, R.color.custom_color_38, R.style.AppTheme_Custom38),
    COLOR_39(39, R.color.custom_color_39, R.style.AppTheme_Custom39),
    COLOR_40(40, R.color.custom_color_40, R.style.AppTheme_Custom40),
    COLOR_41(41, R.color.custom_color_41, R.style.AppTheme_Custom41),
    COLOR_42(42, R.color.custom_color_42, R.style.AppTheme_Custom42),
    COLOR_43(43, R.color.custom_color_43, R.style.AppTheme_Custom43),
    COLOR_44(44, R.color.custom_color_44, R.style.AppTheme_Custom44),
    COLOR_45(45, R.color.custom_color_45, R.style.AppTheme_Custom45),
    COLOR_46(46, R.color.custom_color_46, R.style.AppTheme_Custom46),
    COLOR_47(47, R.color.custom_color_47, R.style.AppTheme_Custom47),
    COLOR_48(48, R.color.custom_color_48, R.style.AppTheme_Custom48);

    // Need to add one more color for app theme
    private static final int moodCount = MoodGroup.values().length;
    /**
     * There is one slot per mood group plus one for the app theme; for example, five mood groups
     * give slots 0 to 5, and lastSlot 5 is the index of customColorPrimary in the key array.
     */
    private static final int slotCount = moodCount + 1;
    public static final int lastSlot = slotCount - 1;

    /**
     * Lazy caches, filled on first use and reset by clearCache; preferenceKeysCache is not reset
     * because its contents never depend on preferences.
     */
    private static CustomTheme[] themesCache = null;
    private static int[] colorResCache = null;
    private static CustomTheme selectedThemeCache = null;
    private static AppPreferences.PreferenceKey<Integer>[] preferenceKeysCache = null;

    private int id;
    private int colorRes;
    private int styleRes;

    CustomTheme(int id, int colorRes, int styleRes) {
        this.id = id;
        this.colorRes = colorRes;
        this.styleRes = styleRes;
    }

    public static void clearCache() {
        themesCache = null;
        colorResCache = null;
        selectedThemeCache = null;
    }

    /**
     * Returns the colour resources of the mood-group slots in slot order, built once from
     * getThemes and reused until clearCache.
     */
    public static int[] getColorResIds() {
        if (colorResCache == null) {
            CustomTheme[] themes = getThemes();
            colorResCache = new int[themes.length];
            for (int i = 0; i < themes.length; i++) {
                colorResCache[i] = themes[i].getColorRes();
            }
        }
        return colorResCache;
    }

    /**
     * Linear scan over all constants; an id with no match, such as 0 or 49, returns COLOR_1.
     */
    private static CustomTheme findById(int id) {
        CustomTheme theme = COLOR_1;
        for (CustomTheme t : values()) {
            if (t.getId() == id) {
                theme = t;
                break;
            }
        }
        return theme;
    }

    @SuppressWarnings("unchecked")
    private static AppPreferences.PreferenceKey<Integer>[] getPreferenceKeys() {
        if (preferenceKeysCache == null) {
            preferenceKeysCache = (AppPreferences.PreferenceKey<Integer>[]) Arrays.asList(AppPreferences.customColorGreat, AppPreferences.customColorGood, AppPreferences.customColorMeh,
                    AppPreferences.customColorFugly, AppPreferences.customColorAwful, AppPreferences.customColorPrimary).toArray(new AppPreferences.PreferenceKey[0]);
        }

        return preferenceKeysCache;
    }

    /**
     * Holds moodCount entries. Only key indices below lastSlot are read, so the app-theme key is
     * skipped and each mood slot gets the theme for its stored id.
     */
    public static CustomTheme[] getThemes() {
        if (themesCache == null) {
            themesCache = new CustomTheme[moodCount];

            for (int i = 0; i < getPreferenceKeys().length; i++) {
                if (i < lastSlot) {
                    themesCache[i] = CustomTheme.findById(AppPreferences.getValue(getPreferenceKeys()[i]));
                }
            }
        }
        return themesCache;
    }

    /**
     * Reads the key at lastSlot, the app-theme slot, and caches the result until clearCache.
     */
    public static CustomTheme getSelected() {
        if (selectedThemeCache == null) {
            selectedThemeCache = CustomTheme.findById(AppPreferences.getValue(getPreferenceKeys()[lastSlot]));
        }
        return selectedThemeCache;
    }

    public static int getSelectedColorRes() {
        return getSelected().getColorRes();
    }

    /**
     * Writes the theme id to the slot's key but leaves the caches untouched, so getThemes,
     * getColorResIds and getSelected keep their old values until clearCache runs. A slot of
     * slotCount or more is logged and nothing is stored.
     */
    public static void setThemeAt(int slot, CustomTheme theme) {
        if (slot < slotCount) {
            AppPreferences.putValue(getPreferenceKeys()[slot], theme.getId());
        } else {
            AppLogger.logError(new Throwable("Index out of bounds!"));
        }
    }

    public int getId() {
        return id;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getStyleRes() {
        return styleRes;
    }
}
