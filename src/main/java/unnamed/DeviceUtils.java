package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import net.syravo.helpers.WindowSizeHelper$WidthClass;

/**
 * The device's screen: configuration, orientation, tablet or phone, and width class.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static Configuration getConfiguration(Context context) {
        return context.getResources().getConfiguration();
    }

    public static boolean isLandscape(Context context) {
        return net.syravo.util.ViewUtils.isLandscape(context);
    }

    /** A screen at least 600dp wide in its narrow side. */
    public static boolean isTablet(Context context) {
        return getConfiguration(context).smallestScreenWidthDp >= 600;
    }

    /** The width class of a window of the width in dp: under 600, under 840, under 1200, or more. */
    public static WindowSizeHelper$WidthClass getWidthClass(int widthDp) {
        if (widthDp < 600) {
            return WindowSizeHelper$WidthClass.COMPACT;
        } else if (widthDp < 840) {
            return WindowSizeHelper$WidthClass.MEDIUM;
        } else if (widthDp < 1200) {
            return WindowSizeHelper$WidthClass.EXPANDED;
        }
        return WindowSizeHelper$WidthClass.LARGE;
    }
}
