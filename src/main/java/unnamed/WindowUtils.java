package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Status and navigation bars, night mode, pixel sizes, fades and the keyboard for the screens.
 */
public final class WindowUtils {

    public static final DisplayMetrics DISPLAY_METRICS = Resources.getSystem().getDisplayMetrics();

    private WindowUtils() {
    }

    public static int dpToPx(int dp, Context context) {
        return net.syravo.util.ViewUtils.dpToPx(dp, context);
    }

    /** The colour with its alpha set to the fraction (0 to 1). */
    public static int withAlpha(int color, float alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.round(alpha * 255));
    }

    public static boolean isNightMode(Context context) {
        return net.syravo.util.ViewUtils.isDarkMode(context);
    }

    /** Sets the status bar to the colour int. */
    public static void setStatusBarColor(Activity activity, int color) {
        net.syravo.util.ViewUtils.setStatusBarColorValue(activity, color);
    }

    /** Sets the status and navigation bars to the colour int. */
    public static void setSystemBarsColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
        activity.getWindow().setNavigationBarColor(color);
    }

    /** Dark status bar icons, for a light status bar. */
    public static void setLightStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void fadeIn(long duration, View view) {
        ScreenUtils.fadeIn(duration, view);
    }

    public static void fadeOut(long duration, View view) {
        ScreenUtils.fadeOut(duration, view);
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
