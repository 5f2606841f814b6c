package unnamed;

import android.content.Context;

public class WindowUtils {

    public static int dpToPx(int arg0, Object arg1) {
        return 0;
    }
    public static Object DISPLAY_METRICS;

    public static boolean isNightMode(Context arg0) {
        return false;
    }

    public static void setSystemBarsColor(Context arg0, int arg1) {
    }

    public static int withAlpha(int arg0, float arg1) {
        return 0;
    }

    public static void setLightStatusBar(Context arg0) {
    }
}
