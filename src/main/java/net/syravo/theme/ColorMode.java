/*
 * Enumerates the selectable light/dark settings, each with a persisted id, a title string, a view
 * id and a provider that yields the AppCompatDelegate night mode. The set offered depends on the
 * API level: from Android Q, SYSTEM_DEFAULT replaces BATTERY_SAVER and becomes the default instead
 * of LIGHT. getCurrent maps the stored preference id to a mode. SCHEDULED recomputes its night
 * mode on each call from the time of day and two stored start times.
 */
package net.syravo.theme;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Arrays;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;

public enum ColorMode {
    LIGHT(
            0,
            new ModeProvider() {
                @Override
                public int getNightMode() {
                    return AppCompatDelegate.MODE_NIGHT_NO;
                }
            },
            R.string.light,
            R.id.color_mode_light
    ),
    DARK(
            1,
            new ModeProvider() {
                @Override
                public int getNightMode() {
                    return AppCompatDelegate.MODE_NIGHT_YES;
                }
            },
            R.string.dark,
            R.id.color_mode_dark
    ),
    SYSTEM_DEFAULT(
            2,
            new ModeProvider() {
                @Override
                public int getNightMode() {
                    return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                }
            },
            R.string.system_default,
            R.id.color_mode_system_default
    ),
    BATTERY_SAVER(
            3,
            new ModeProvider() {
                @Override
                public int getNightMode() {
                    return AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
                }
            },
            R.string.set_by_battery_saver,
            R.id.color_mode_battery_saver
    ),
    SCHEDULED(
            4,
            new ModeProvider() {
                @Override
                public int getNightMode() {
                    // Evaluated on every getNightModeValue call, so the result follows the time of
                    // day without keeping any state.
                    return computeScheduledMode(
                            DateUtils2.currentTimeOfDayMillis(),
                            AppPreferences.getValue(AppPreferences.colorModeScheduledLightModeStart),
                            AppPreferences.getValue(AppPreferences.colorModeScheduledDarkModeStart)
                    );
                }
            },
            R.string.color_mode_scheduled,
            R.id.color_mode_scheduled
    );

    private interface ModeProvider {
        int getNightMode();
    }

    private int id;
    private ModeProvider modeProvider;
    private int titleRes;
    private int viewId;

    ColorMode(int id, ModeProvider modeProvider, int titleRes, int viewId) {
        this.id = id;
        this.modeProvider = modeProvider;
        this.titleRes = titleRes;
        this.viewId = viewId;
    }

    /**
     * Searches only the available modes, so a stored id for a mode hidden on this API level falls
     * back to the default. For example, id 3 (BATTERY_SAVER) on Android Q or later yields
     * SYSTEM_DEFAULT.
     */
    private static ColorMode findById(int id) {
        ColorMode theme = getDefault();
        for (ColorMode t : getAvailable()) {
            if (t.getId() == id) {
                theme = t;
                break;
            }
        }

        return theme;
    }

    /**
     * Maps a view id back to its mode. The loop does not break, so a later match replaces an
     * earlier one; if nothing matches, the error is logged and the default is returned.
     */
    public static ColorMode findByViewId(int viewId) {
        ColorMode colorMode = null;
        for (ColorMode possibleMode : getAvailable()) {
            if (possibleMode.getViewId() == viewId) {
                colorMode = possibleMode;
            }
        }

        if (colorMode == null) {
            AppLogger.logError(new Exception("Color mode not found!"));
            colorMode = getDefault();
        }

        return colorMode;
    }

    public static ColorMode getCurrent() {
        return findById(AppPreferences.getValue(AppPreferences.colorMode));
    }

    public static ColorMode getDefault() {
        return supportsSystemDefault() ? SYSTEM_DEFAULT : LIGHT;
    }

    public static List<ColorMode> getAvailable() {
        return supportsSystemDefault() ? getModernModes() : getLegacyModes();
    }

    private static List<ColorMode> getLegacyModes() {
        return Arrays.asList(LIGHT, DARK, BATTERY_SAVER,  SCHEDULED);
    }

    private static List<ColorMode> getModernModes() {
        return Arrays.asList(LIGHT, DARK, SYSTEM_DEFAULT, SCHEDULED);
    }

    private static boolean supportsSystemDefault() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Both start times are moved 5000 earlier, so each switch happens slightly before its stored
     * time. With light start 25,200,000 and dark start 68,400,000, a current time of 43,200,000
     * falls in the light window and gives MODE_NIGHT_NO. When the dark start is not after the
     * light start the window wraps past midnight, and equal starts make it light all day.
     */
    private static int computeScheduledMode(long currentTime, long lightModeStart, long darkModeStart) {
        final long diff = 5000L;

        long modifiedLightStart = lightModeStart - diff;
        long modifiedDarkStart = darkModeStart - diff;

        boolean lightModeOn;
        if (modifiedDarkStart > modifiedLightStart) {
            lightModeOn = currentTime < modifiedDarkStart && currentTime >= modifiedLightStart;
        } else {
            // Light period runs over midnight
            lightModeOn = currentTime >= modifiedLightStart || currentTime < modifiedDarkStart;
        }

        return lightModeOn ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES;
    }

    public int getId() {
        return id;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getNightModeValue() {
        return modeProvider.getNightMode();
    }

    public int getViewId() {
        return viewId;
    }
}
