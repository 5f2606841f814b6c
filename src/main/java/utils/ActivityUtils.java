package utils;

import android.app.Activity;

import net.syravo.util.AppLogger;

/**
 * Common set-up of a screen.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Records the screen's visit. */
    public static void setupActivity(Activity activity) {
        AppLogger.logScreenVisit(activity.getClass());
    }
}
