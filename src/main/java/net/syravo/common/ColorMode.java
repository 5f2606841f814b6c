/*
 * Enum of selectable color modes, each carrying a stored code, a style provider, a name string
 * resource and a view id. getAvailableModes offers four modes chosen by SDK level: 29 and up get
 * SYSTEM_DEFAULT, older levels get BATTERY_SAVER instead. findById maps a view id and getSelected
 * maps the stored preference code, and both search only that available list. When nothing matches,
 * both fall back to SYSTEM_DEFAULT on SDK 29+ or LIGHT below.
 */
package net.syravo.common;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

import net.syravo.R;

import unnamed.AnalyticsLogger;
import unnamed.ColorModeStyleProvider;
import unnamed.DarkStyleProvider;
import unnamed.LightStyleProvider;
import unnamed.Prefs;
import unnamed.SystemDefaultStyleProvider;

public enum ColorMode {
    LIGHT(0, new LightStyleProvider(20), R.string.light, R.id.color_mode_light),
    DARK(1, new DarkStyleProvider(20), R.string.dark, R.id.color_mode_dark),
    SYSTEM_DEFAULT(2, new SystemDefaultStyleProvider(21), R.string.system_default, R.id.color_mode_system_default),
    BATTERY_SAVER(3, new LightStyleProvider(21), R.string.set_by_battery_saver, R.id.color_mode_battery_saver),
    SCHEDULED(4, new DarkStyleProvider(21), R.string.color_mode_scheduled, R.id.color_mode_scheduled);

    public final int code;
    public final ColorModeStyleProvider styleProvider;
    public final int nameResId;
    public final int viewId;

    /**
     * The loop keeps scanning after a match, so the last matching mode is returned; a miss is
     * reported to AnalyticsLogger before the SDK-based fallback.
     */
    public static ColorMode findById(int i) {
        ColorMode colorMode = null;
        for (ColorMode c : (List<ColorMode>) getAvailableModes()) {
            if (c.viewId == i) {
                colorMode = c;
            }
        }
        if (colorMode != null) {
            return colorMode;
        }
        AnalyticsLogger.logException(new Exception("Color mode not found!"));
        return Build.VERSION.SDK_INT >= 29 ? SYSTEM_DEFAULT : LIGHT;
    }

    /**
     * A stored code for a mode not offered on this SDK is treated as unknown, e.g. code 3
     * (BATTERY_SAVER) on SDK 29 returns SYSTEM_DEFAULT.
     */
    public static ColorMode getSelected() {
        int intValue = (Integer) Prefs.get(Prefs.COLOR_MODE);
        ColorMode colorMode = Build.VERSION.SDK_INT >= 29 ? SYSTEM_DEFAULT : LIGHT;
        for (ColorMode c : (List<ColorMode>) getAvailableModes()) {
            if (c.code == intValue) {
                return c;
            }
        }
        return colorMode;
    }

    /**
     * Builds a new fixed-size list on each call; the raw List type is why callers cast it.
     */
    public static List getAvailableModes() {
        return Build.VERSION.SDK_INT >= 29 ? Arrays.asList(new ColorMode[]{LIGHT, DARK, SYSTEM_DEFAULT, SCHEDULED}) : Arrays.asList(new ColorMode[]{LIGHT, DARK, BATTERY_SAVER, SCHEDULED});
    }

    private ColorMode(int i, ColorModeStyleProvider colorModeStyleProvider, int i2, int i3) {
        this.code = i;
        this.styleProvider = colorModeStyleProvider;
        this.nameResId = i2;
        this.viewId = i3;
    }
}
