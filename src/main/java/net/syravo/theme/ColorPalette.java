/*
 * Enumerates the app's color palettes, each with a preference id, name, theme, primary and accent
 * color resources, five swatch colors and an onboarding color. Static methods store the chosen
 * palette id in AppPreferences and cache the resolved current palette in a static field guarded by
 * class-level synchronization. saveDefault and resetCurrent clear that cache, so the next
 * getCurrent resolves again from preferences. Each palette owns a boolean preference that switches
 * between its swatches and a reversed copy made at construction. CUSTOM has no fixed resources and
 * takes its colors and theme from CustomTheme.
 */
package net.syravo.theme;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.model2.Pair2;
import net.syravo.util.AppLogger;

public enum ColorPalette {
    /**
     * Ids are written to preferences and matched by findById, so they must stay unique and
     * unchanged; enum order differs from id order.
     */
    PEPPERMINT(16, R.string.color_palette_peppermint, R.style.AppTheme_Peppermint, R.color.palette_peppermint_primary, new int[]{R.color.palette_peppermint_1, R.color.palette_peppermint_2, R.color.palette_peppermint_3, R.color.palette_peppermint_4, R.color.palette_peppermint_5}, R.color.palette_peppermint_onboarding),
    /**
     * ORIGINAL is the only entry with a separate accent color, palette_original_2.
     */
    ORIGINAL(1, R.string.color_palette_original, R.style.AppTheme_Original, R.color.palette_original_primary, R.color.palette_original_2, new int[]{R.color.palette_original_1, R.color.palette_original_2, R.color.palette_original_3, R.color.palette_original_4, R.color.palette_original_5}, R.color.palette_original_onboarding),
    POPSICLE(8, R.string.color_palette_popsicle, R.style.AppTheme_Popsicle, R.color.palette_popsicle_primary, new int[]{R.color.palette_popsicle_1, R.color.palette_popsicle_2, R.color.palette_popsicle_3, R.color.palette_popsicle_4, R.color.palette_popsicle_5}, R.color.palette_popsicle_onboarding),
    /**
     * Entries ending in true use the boolean constructor: hidden from getVisible, and with
     * onboarding 0 they fall back to peppermint's onboarding color.
     */
    CHILL(3, R.string.color_palette_chill, R.style.AppTheme_Chill, R.color.palette_chill_primary, new int[]{R.color.palette_chill_1, R.color.palette_chill_2, R.color.palette_chill_3, R.color.palette_chill_4, R.color.palette_chill_5}, true),
    PINES(4, R.string.color_palette_pines, R.style.AppTheme_Pines, R.color.palette_pines_primary, new int[]{R.color.palette_pines_1, R.color.palette_pines_2, R.color.palette_pines_3, R.color.palette_pines_4, R.color.palette_pines_5}, true),
    TRAFFIC(2, R.string.color_palette_traffic, R.style.AppTheme_Traffic, R.color.palette_traffic_primary, new int[]{R.color.palette_traffic_1, R.color.palette_traffic_2, R.color.palette_traffic_3, R.color.palette_traffic_4, R.color.palette_traffic_5}, R.color.palette_traffic_onboarding),
    CAMOUFLAGE(5, R.string.color_palette_camouflage, R.style.AppTheme_Camouflage, R.color.palette_camouflage_primary, new int[]{R.color.palette_camouflage_1, R.color.palette_camouflage_2, R.color.palette_camouflage_3, R.color.palette_camouflage_4, R.color.palette_camouflage_5}, R.color.palette_camouflage_onboarding),
    FADED(6, R.string.color_palette_faded, R.style.AppTheme_Faded, R.color.palette_faded_primary, new int[]{R.color.palette_faded_1, R.color.palette_faded_2, R.color.palette_faded_3, R.color.palette_faded_4, R.color.palette_faded_5}, true),
    SUNSET(7, R.string.color_palette_sunset, R.style.AppTheme_Sunset, R.color.palette_sunset_primary, new int[]{R.color.palette_sunset_1, R.color.palette_sunset_2, R.color.palette_sunset_3, R.color.palette_sunset_4, R.color.palette_sunset_5}, R.color.palette_sunset_onboarding),
    ESKIMO(9, R.string.color_palette_eskimo, R.style.AppTheme_Eskimo, R.color.palette_eskimo_primary, new int[]{R.color.palette_eskimo_1, R.color.palette_eskimo_2, R.color.palette_eskimo_3, R.color.palette_eskimo_4, R.color.palette_eskimo_5}, true),
    NINETEEN_EIGHTIES(10, R.string.color_palette_1980s, R.style.AppTheme_1980s, R.color.palette_1980s_primary, new int[]{R.color.palette_1980s_1, R.color.palette_1980s_2, R.color.palette_1980s_3, R.color.palette_1980s_4, R.color.palette_1980s_5}, true),
    PUMPKIN(11, R.string.color_palette_pumpkin, R.style.AppTheme_Pumpkin, R.color.palette_pumpkin_primary, new int[]{R.color.palette_pumpkin_1, R.color.palette_pumpkin_2, R.color.palette_pumpkin_3, R.color.palette_pumpkin_4, R.color.palette_pumpkin_5}, true),
    GRASS(12, R.string.color_palette_grass, R.style.AppTheme_Grass, R.color.palette_grass_primary, new int[]{R.color.palette_grass_1, R.color.palette_grass_2, R.color.palette_grass_3, R.color.palette_grass_4, R.color.palette_grass_5}, true),
    RETRO(13, R.string.color_palette_retro, R.style.AppTheme_Retro, R.color.palette_retro_primary, new int[]{R.color.palette_retro_1, R.color.palette_retro_2, R.color.palette_retro_3, R.color.palette_retro_4, R.color.palette_retro_5}, true),
    COTTON_CANDY(14, R.string.color_palette_cotton_candy, R.style.AppTheme_CottonCandy, R.color.palette_cotton_candy_primary, new int[]{R.color.palette_cotton_candy_1, R.color.palette_cotton_candy_2, R.color.palette_cotton_candy_3, R.color.palette_cotton_candy_4, R.color.palette_cotton_candy_5}, true),
    /**
     * Passes null colors, so both halves of colorPair are null; getColors never reads them for
     * CUSTOM.
     */
    CUSTOM(15, R.string.custom, true); // color will be changed dynamically

    private int id;
    private int nameRes;
    /**
     * first is the colors as given, second the same values in reverse order.
     */
    private Pair2<int[], int[]> colorPair;
    /**
     * 0 means none; getOnboardingColorRes then substitutes peppermint's.
     */
    private int onboardingColorRes;
    private int themeRes;
    private int primaryColorRes;
    private int accentColorRes;
    /**
     * Read only by isHidden; isCustom instead compares against CUSTOM.
     */
    private boolean custom;

    /**
     * Per-palette key built from the id, defaulting to false.
     */
    private AppPreferences.PreferenceKey<Boolean> reversedPreference;

    /**
     * Visible palette without a separate accent: accent equals primary and the palette is not
     * hidden.
     */
    ColorPalette(int id, int nameRes, int themeRes, int primaryColorRes, int[] colors, int onboardingColorRes) {
        this(id, nameRes, themeRes, primaryColorRes, primaryColorRes, colors, onboardingColorRes);
    }

    /**
     * Adds a distinct accent color and marks the palette not hidden.
     */
    ColorPalette(int id, int nameRes, int themeRes, int primaryColorRes, int accentColorRes, int[] colors, int onboardingColorRes) {
        this(id, nameRes, themeRes, primaryColorRes, accentColorRes, colors, onboardingColorRes, false);
    }

    /**
     * Hidden-capable palette: accent equals primary and the onboarding color is 0.
     */
    ColorPalette(int id, int nameRes, int themeRes, int primaryColorRes, int[] colors, boolean custom) {
        this(id, nameRes, themeRes, primaryColorRes, primaryColorRes, colors, 0, custom);
    }

    /**
     * Resource-less form used by CUSTOM; every resource id is 0 and colors null.
     */
    ColorPalette(int id, int nameRes, boolean custom) {
        this(id, nameRes, 0, 0, 0, null, 0, custom);
    }

    ColorPalette(int id, int nameRes, int themeRes, int primaryColorRes, int accentColorRes, int[] colors, int onboardingColorRes, boolean custom) {
        this.id = id;
        this.nameRes = nameRes;
        this.themeRes = themeRes;
        this.primaryColorRes = primaryColorRes;
        this.accentColorRes = accentColorRes;
        // The reversed copy is built once here, so getColors only picks a half.
        this.colorPair = new Pair2<>(colors, reverseArray(colors));
        this.onboardingColorRes = onboardingColorRes;

        // The key embeds the id, e.g. CHILL gives palette_rev_3, so reversal is remembered per
        // palette.
        this.reversedPreference = new AppPreferences.PreferenceKey<>("palette_rev_" + String.valueOf(id), Boolean.class, false);
        this.custom = custom;
    }

    /**
     * Mirrors indices: for length 5, input[0] lands at result[4] and input[2] stays at 2; null in
     * gives null out.
     */
    private int[] reverseArray(int[] input) {
        if (input != null) {

            int[] result = new int[input.length];
            for (int i = 0; i < input.length; i++) {
                result[result.length - i - 1] = input[i];
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Stores the id as the default, then drops the cached current so the next getCurrent resolves
     * again from preferences.
     */
    public static synchronized void saveDefault(ColorPalette colorPalette) {
        AppPreferences.putValue(AppPreferences.DEFAULT_CODE, colorPalette.getId());
        resetCurrent();
    }

    /**
     * Null until getCurrent resolves it or setCurrent sets it; resetCurrent clears it.
     */
    private static ColorPalette current;

    /**
     * Updates both cache and stored id; only non-custom palettes are recorded as previous, so
     * getLastSelected can lead back to a built-in palette after CUSTOM.
     */
    public static synchronized void setCurrent(ColorPalette colorPalette) {
        current = colorPalette;
        AppPreferences.putValue(AppPreferences.CODE, colorPalette.getId());

        if (!colorPalette.isCustom()) {
            AppPreferences.putValue(AppPreferences.PREVIOUS_NON_CUSTOM_CODE, colorPalette.getId());
        }
    }

    /**
     * Unlike getCurrent this does not cache; an unknown stored id logs an error and yields
     * PEPPERMINT.
     */
    public static synchronized ColorPalette getDefault() {
        ColorPalette result = findById(AppPreferences.getValue(AppPreferences.DEFAULT_CODE));
        if (result == null) {
            AppLogger.logError(new Throwable("Default color palette does not exist!"));
            return ColorPalette.PEPPERMINT;

        } else {
            return result;
        }
    }

    /**
     * Keeps entries whose flag is false, which in this enum are the six built with an onboarding
     * color.
     */
    public static ColorPalette[] getVisible() {
        List<ColorPalette> result = new ArrayList<>();
        for (ColorPalette colorPalette : ColorPalette.values()) {
            if (!colorPalette.isHidden()) {
                result.add(colorPalette);
            }
        }
        return result.toArray(new ColorPalette[]{});
    }

    /**
     * Resolution order: cached value, stored current id, stored default id, then PEPPERMINT with
     * an error logged; the result is cached.
     */
    public static synchronized ColorPalette getCurrent() {
        if (current == null) {
            current = findById(AppPreferences.getValue(AppPreferences.CODE));

            if (current == null) {
                current = findById(AppPreferences.getValue(AppPreferences.DEFAULT_CODE));

                if (current == null) {
                    AppLogger.logError(new Throwable("Default color palette does not exist!"));
                    current = ColorPalette.PEPPERMINT;
                }
            }
        }
        return current;
    }

    /**
     * Linear scan over all values; null when no entry has the id.
     */
    private static ColorPalette findById(int id) {
        for (ColorPalette colorPalette : values()) {
            if (colorPalette.id == id) {
                return colorPalette;
            }
        }
        return null;
    }

    /**
     * Unlike getVisible, includes hidden palettes and drops only CUSTOM.
     */
    public static ColorPalette[] getNonCustom() {
        List<ColorPalette> result = new ArrayList<>();
        for (ColorPalette colorPalette : ColorPalette.values()) {
            if (!CUSTOM.equals(colorPalette)) {
                result.add(colorPalette);
            }
        }
        return result.toArray(new ColorPalette[]{});
    }

    /**
     * Null when the stored id matches no entry.
     */
    public static synchronized ColorPalette getLastSelected() {
        return findById(AppPreferences.getValue(AppPreferences.PREVIOUS_NON_CUSTOM_CODE));
    }

    private boolean isReversed() {
        return AppPreferences.getValue(reversedPreference);
    }

    public static synchronized void resetCurrent() {
        current = null;
    }

    /**
     * Flips the stored flag; getColors and getCodeName read it on each call, so the cached current
     * needs no reset.
     */
    public void toggleReversed() {
        AppPreferences.putValue(reversedPreference, !AppPreferences.getValue(reversedPreference));
    }

    /**
     * CHILL with reversal on gives CHILL_REVERSED.
     */
    public String getCodeName() {
        return isReversed() ? name() + "_REVERSED" : name();
    }

    public int getId() {
        return id;
    }

    public int[] getColors() {
        // CUSTOM ignores the reversal flag and its null colorPair, taking ids from CustomTheme.
        if (isCustom()) {
            return CustomTheme.getColorResIds();
        } else {
            return isReversed() ? colorPair.second : colorPair.first;
        }
    }

    public AppPreferences.PreferenceKey<Boolean> getReversedPreference() {
        return reversedPreference;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getPrimaryColorRes() {
        return primaryColorRes;
    }

    public int getOnboardingColorRes() {
        // Zero, as for the hidden palettes and CUSTOM, falls back to peppermint's onboarding
        // color.
        return onboardingColorRes == 0 ? R.color.palette_peppermint_onboarding : onboardingColorRes;
    }

    /**
     * CUSTOM returns the same CustomTheme color for primary and accent.
     */
    public int getPrimaryColor() {
        return isCustom() ? CustomTheme.getSelectedColorRes() : primaryColorRes;
    }

    public int getAccentColor() {
        return isCustom() ? CustomTheme.getSelectedColorRes() : accentColorRes;
    }

    public int getThemeRes() {
        return isCustom() ? CustomTheme.getSelected().getStyleRes() : themeRes;
    }

    /**
     * Identity check against CUSTOM, independent of the custom flag.
     */
    public boolean isCustom() {
        return CUSTOM.equals(this);
    }

    /**
     * True for CUSTOM and every palette built with the boolean constructor.
     */
    public boolean isHidden() {
        return custom;
    }
}
