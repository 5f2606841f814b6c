/*
 * Static helpers that call ColorPalette.getCurrent() each time they run, so their results reflect
 * whichever palette is current at the call. Palette takes a snapshot of a palette's colour
 * resource ids when it is built. Many methods are aliases that either return a new Palette or
 * delegate to one main method, so a change in behaviour belongs in that method (getCurrentPalette,
 * getDimensionPx, getTintedDrawable). resolveColor lets colour parameters take either a resource
 * id or a colour int, and the tint helpers depend on it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;

/**
 * Colours of the current palette, dimensions and tinted drawables for the views.
 */
public final class ViewUtils {

    /** Days before the end of a free trial that its reminder comes, unless the user picks others. */
    public static final int DEFAULT_TRIAL_REMINDER_DAYS = 2;

    /**
     * Only static members and nested types live here, so no instance is ever built.
     */
    private ViewUtils() {
    }

    /**
     * The colour resources of the current palette: its five colours (best mood first) as the
     * list, and its named roles as fields.
     */
    public static final class Palette extends ArrayList<Integer> {
        /**
         * Colour resource id of the palette's primary colour, not a resolved colour int; most role
         * fields below copy this same value.
         */
        public final int primaryColor;
        public final int primaryColorRes;
        public final int secondaryColor;
        public final int tertiaryColor;
        public final int accentColor;
        public final int accentColorRes;
        public final int onAccentColorRes;
        public final int contrastColor;
        public final int headerColor;
        public final int headerColorRes;
        public final int titleColor;
        public final int iconColor;
        public final int primaryItemsColor;
        public final int colorResId;

        public Palette(ColorPalette palette) {
            // The list keeps the order of getColors; an empty palette gives an empty list, and the
            // fallbacks below then use the primary colour.
            for (int colorRes : palette.getColors()) {
                add(colorRes);
            }
            primaryColor = palette.getPrimaryColor();
            primaryColorRes = primaryColor;
            // With fewer than two colours the secondary falls back to the primary; a one-colour
            // palette gives secondaryColor == tertiaryColor == primaryColor.
            secondaryColor = size() > 1 ? get(1) : primaryColor;
            tertiaryColor = size() > 2 ? get(2) : primaryColor;
            accentColor = palette.getAccentColor();
            accentColorRes = accentColor;
            // The on-accent and contrast colours are always the app's white resource, whatever the
            // palette.
            onAccentColorRes = R.color.white;
            contrastColor = R.color.white;
            // The header, title, icon, item and colorResId roles all alias the primary colour;
            // giving a role its own colour means changing its source here.
            headerColor = primaryColor;
            headerColorRes = primaryColor;
            titleColor = primaryColor;
            iconColor = primaryColor;
            primaryItemsColor = primaryColor;
            colorResId = primaryColor;
        }
    }

    /** Status bar height of the screen, in pixels. */
    public static final class DisplayInfo {
        public final int statusBarHeight;

        public DisplayInfo(int statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }
    }

    /**
     * Builds a new snapshot on each call; code holding an older Palette keeps the colours that
     * were current when it was built.
     */
    public static Palette getCurrentPalette() {
        return new Palette(ColorPalette.getCurrent());
    }

    /**
     * This and the following getters up to getPremiumColors are aliases: each returns a new
     * snapshot of the current palette, the same as getCurrentPalette.
     */
    public static Palette getColors() {
        return getCurrentPalette();
    }

    public static Palette getColorPalette() {
        return getCurrentPalette();
    }

    public static Palette getColorScheme() {
        return getCurrentPalette();
    }

    public static Palette getColorList() {
        return getCurrentPalette();
    }

    public static Palette getPaletteColors() {
        return getCurrentPalette();
    }

    public static Palette getMoodColors() {
        return getCurrentPalette();
    }

    public static Palette getGroupIconIds() {
        return getCurrentPalette();
    }

    public static Palette getPremiumColors() {
        return getCurrentPalette();
    }

    /**
     * Unlike the aliases above, this takes a snapshot of the default palette instead of the
     * current one.
     */
    public static Palette getDefaultColor() {
        return new Palette(ColorPalette.getDefault());
    }

    /**
     * Returns DEFAULT_TRIAL_REMINDER_DAYS, an int day count of 2, the same as
     * getDefaultTrialReminderDays.
     */
    public static int getDefaultColors() {
        return DEFAULT_TRIAL_REMINDER_DAYS;
    }

    public static int getDefaultTrialReminderDays() {
        return DEFAULT_TRIAL_REMINDER_DAYS;
    }

    public static DisplayInfo getDisplayInfo() {
        // Resources.getSystem needs no context and holds the framework resources, where
        // status_bar_height is defined.
        Resources resources = Resources.getSystem();
        // getIdentifier returns 0 when no such resource exists; the height is then reported as 0
        // instead of throwing.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return new DisplayInfo(id > 0 ? resources.getDimensionPixelSize(id) : 0);
    }

    /* Colours as colour ints */

    public static int getPrimaryColor(Context context) {
        // Resolves the palette's primary resource id into a colour int through this context, so
        // colour resources that depend on configuration follow the context.
        return context.getColor(ColorPalette.getCurrent().getPrimaryColor());
    }

    public static int getAccentColor(Context context) {
        return context.getColor(ColorPalette.getCurrent().getAccentColor());
    }

    /**
     * Same value as getAccentColor; getThemeColor and getDefaultTagColor below likewise both give
     * the primary colour int.
     */
    public static int resolveAccentColor(Context context) {
        return getAccentColor(context);
    }

    public static int getThemeColor(Context context) {
        return getPrimaryColor(context);
    }

    public static int getDefaultTagColor(Context context) {
        return getPrimaryColor(context);
    }

    public static int getThemeTextColor(Context context) {
        return context.getColor(R.color.text_gray);
    }

    public static int getQuantityTextColor(Context context) {
        return context.getColor(R.color.white);
    }

    /* Dimensions */

    public static int getDimensionPx(int dimenRes, Context context) {
        // getDimensionPixelSize rounds to whole pixels; the four aliases below all return this
        // same value.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimensionPixelSize(int dimenRes, Context context) {
        return getDimensionPx(dimenRes, context);
    }

    public static int getPixelSize(int dimenRes, Context context) {
        return getDimensionPx(dimenRes, context);
    }

    public static int dimenToPx(int dimenRes, Context context) {
        return getDimensionPx(dimenRes, context);
    }

    public static int getDimenPx(int dimenRes, Context context) {
        return getDimensionPx(dimenRes, context);
    }

    public static float dimenPx(int dimenRes, Context context) {
        // getDimension keeps the fractional pixel value, whereas getDimensionPx rounds it.
        return context.getResources().getDimension(dimenRes);
    }

    public static float getTextSizePx(int dimenRes, Context context) {
        return context.getResources().getDimension(dimenRes);
    }

    public static int dpToPxLong(long dp, Context context) {
        return net.syravo.util.ViewUtils.dpToPx((float) dp, context);
    }

    /* Drawables */

    /**
     * A colour given either as a colour resource (an app or framework resource id) or as a colour
     * int.
     */
    public static int resolveColor(int colorResOrInt, Context context) {
        // The top byte of an Android resource id is its package: 0x7f for the app and 0x01 for the
        // framework. An opaque colour int such as 0xFF112233 has a top byte of 0xFF and is
        // returned as it is, with no lookup.
        int packageId = colorResOrInt >>> 24;
        if (packageId == 0x7f || packageId == 0x01) {
            // When the value is not the id of a colour resource, the type check or the
            // NotFoundException lets it fall through unchanged.
            try {
                if ("color".equals(context.getResources().getResourceTypeName(colorResOrInt))) {
                    return context.getColor(colorResOrInt);
                }
            } catch (Resources.NotFoundException e) {
                // Not a resource id: a colour int
            }
        }
        return colorResOrInt;
    }

    /** The drawable, mutated and tinted with the colour (a colour resource or int). */
    public static Drawable getTintedDrawable(int drawableRes, int color, Context context) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource; drawableRes must be a valid drawable id.
        Drawable drawable = context.getDrawable(drawableRes).mutate();
        drawable.setTint(resolveColor(color, context));
        return drawable;
    }

    public static Drawable getDrawableWithColor(int drawableRes, int colorRes, Context context) {
        // Same as getTintedDrawable; colorRes may also be a colour int, because resolveColor
        // handles both.
        return getTintedDrawable(drawableRes, colorRes, context);
    }

    /* Night mode */

    public static boolean isSystemDarkMode(Resources resources) {
        // Reads the night bits of uiMode from these resources' configuration, so a context whose
        // night mode is overridden reports that override.
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void setNavigationBarColor(android.app.Activity activity, int colorRes) {
        net.syravo.util.ViewUtils.setNavigationBarColor2(activity, colorRes);
    }

    /** Draws the eye to the view with a short pulse. */
    public static void highlight(View view) {
        net.syravo.util.ViewUtils.pulse(view);
    }

    /* Events */

    public static void logEvent(Context context, String event) {
        AppLogger.logEvent(event, null);
    }

    /** Logs the event with one string parameter. */
    public static void logParam(String key, String value, String event) {
        // Each call builds a new Bundle that holds only this one key and value.
        Bundle params = new Bundle();
        params.putString(key, value);
        AppLogger.logEvent(event, params);
    }

    /* Window and layout helpers */

    /** The window resizes for the soft keyboard, for screens that type into a field at once. */
    public static void setupActivity(android.app.Activity activity) {
        // Replaces the window's whole soft input mode with ADJUST_RESIZE, so any state flags set
        // earlier are dropped.
        activity.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void showKeyboard(View view) {
        net.syravo.util.ViewUtils.showKeyboardDelayed(view);
    }

    public static void setMarginTop(View view, int margin) {
        // The cast throws ClassCastException unless the parent gave the view MarginLayoutParams;
        // calling setLayoutParams again requests a layout pass so the new margin takes effect.
        android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setMarginBottom(View view, int margin) {
        // Same precondition as setMarginTop: the view's layout params must be MarginLayoutParams.
        android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setPaddingTop(View view, int padding) {
        // Keeps the other three paddings as they are; the value is in pixels.
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }
}
