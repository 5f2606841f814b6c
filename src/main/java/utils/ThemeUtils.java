package utils;

import android.app.Activity;
import android.content.Context;

import net.syravo.theme.ColorPalette;

/**
 * The current theme applied to a screen, and the screen's size.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static void applyTheme(Activity activity) {
        activity.setTheme(ColorPalette.getCurrent().getThemeRes());
    }

    /** In pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
