package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import net.syravo.theme.ColorPalette;

/**
 * Theme, night mode, status bar, pixel sizes and margins for the screens and views.
 */
public final class ThemeUtils {

    public static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    private ThemeUtils() {
    }

    /* Theme and night mode */

    /** Sets the theme of the current colour palette on the screen. */
    public static void applyTheme(Activity activity) {
        activity.setTheme(ColorPalette.getCurrent().getThemeRes());
    }

    public static void apply(Activity activity) {
        applyTheme(activity);
    }

    public static boolean isDarkMode(Context context) {
        return net.syravo.util.ViewUtils.isDarkMode(context);
    }

    public static boolean isDarkTheme(Context context) {
        return isDarkMode(context);
    }

    public static boolean isNightMode(Context context) {
        return isDarkMode(context);
    }

    public static boolean isDark(Context context) {
        return isDarkMode(context);
    }

    /** Sets the status bar to the colour int. */
    public static void setStatusBarColor(Activity activity, int color) {
        net.syravo.util.ViewUtils.setStatusBarColorValue(activity, color);
    }

    public static void applyStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /* Colours and backgrounds */

    /** The colour with its alpha multiplied by the factor. */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(android.graphics.Color.alpha(color) * factor);
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** A rounded rectangle of the fill colour, with a stroke of the given width in that colour. */
    public static Drawable createBackground(Context context, int color, int cornerRadius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, color);
        }
        return drawable;
    }

    /* Sizes */

    public static int dpToPx(int dp, Context context) {
        return net.syravo.util.ViewUtils.dpToPx(dp, context);
    }

    public static float dpToPxFloat(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /* Margins, paddings and insets */

    public static void setPaddingTop(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    public static void setMarginTop(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setTopMargin(View view, int margin) {
        setMarginTop(view, margin);
    }

    public static void setMarginBottom(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = margin;
        view.setLayoutParams(params);
    }

    /** Lets the scrolling view draw under the system bars and keeps its content clear of them. */
    public static void applyInsets(View scrollView) {
        styleScrollView(scrollView);
    }

    public static void styleScrollView(View scrollView) {
        scrollView.setFitsSystemWindows(true);
        if (scrollView instanceof ViewGroup) {
            ((ViewGroup) scrollView).setClipToPadding(false);
        }
    }

    /** Runs the action once the view has been laid out. */
    public static void runWhenLaidOut(View view, Runnable action) {
        net.syravo.util.ViewUtils.runOnGlobalLayout(view, action);
    }
}
