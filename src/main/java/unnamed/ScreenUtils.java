package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CompoundButton;

import net.syravo.theme.ColorPalette;

/**
 * Pixel sizes, night mode, status bar and small view effects for the screens.
 */
public final class ScreenUtils {

    /** Not set by anything yet: 0. */
    public static int mode;

    private ScreenUtils() {
    }

    /**
     * A screen under 640 dp high counts as small.
     */
    public static boolean isSmallScreen(Context context) {
        return context.getResources().getConfiguration().screenHeightDp < 640;
    }

    public static int dpToPx(int dp, Context context) {
        return net.syravo.util.ViewUtils.dpToPx(dp, context);
    }

    public static int floatDpToPx(float dp, Context context) {
        return net.syravo.util.ViewUtils.dpToPx(dp, context);
    }

    public static float dpToPxFloat(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int pxToDp(int px, Context context) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static float pxToSp(int px, Context context) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static boolean isDarkMode(Context context) {
        return net.syravo.util.ViewUtils.isDarkMode(context);
    }

    /** Sets the theme of the current colour palette on the screen. */
    public static void prepare(Activity activity) {
        activity.setTheme(ColorPalette.getCurrent().getThemeRes());
    }

    /** Sets the status bar to the colour int. */
    public static void setStatusBarColor(Activity activity, int color) {
        net.syravo.util.ViewUtils.setStatusBarColorValue(activity, color);
    }

    /** Dark status bar icons on a light screen, light ones in night mode. */
    public static void applyStatusBarStyle(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (isDarkMode(activity)) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /** Tints the button with the accent colour of the current palette. */
    public static void applyButtonTint(CompoundButton button) {
        Context context = button.getContext();
        button.setButtonTintList(ColorStateList.valueOf(context.getColor(ColorPalette.getCurrent().getAccentColor())));
    }

    public static void styleCheckable(CompoundButton button) {
        applyButtonTint(button);
    }

    /** A circle of the colour int. */
    public static Drawable createBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /** A rounded rectangle of the colour int, with a stroke of the given width in that colour. */
    public static Drawable createRoundedBackground(Context context, int color, int cornerRadius, int strokeWidth) {
        return ThemeUtils.createBackground(context, color, cornerRadius, strokeWidth);
    }

    public static void fadeIn(long duration, View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).start();
    }

    public static void fadeOut(long duration, View view) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    public static void hideKeyboard(View view) {
        net.syravo.util.ViewUtils.hideKeyboard(view);
    }

    /** Runs the action once the view has been laid out. */
    public static void runWhenLaidOut(View view, Runnable action) {
        net.syravo.util.ViewUtils.runOnGlobalLayout(view, action);
    }
}
