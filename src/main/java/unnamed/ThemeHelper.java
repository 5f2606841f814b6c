package unnamed;

import android.content.Context;

/**
 * Night mode of the app (see ThemeUtils).
 */
public class ThemeHelper {

    public static boolean isNightMode(Context context) {
        return net.syravo.util.ViewUtils.isDarkMode(context);
    }
}
