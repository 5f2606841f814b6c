/*
 * Static wrappers that send views to ViewUtils and Android resources for the palette, theme
 * colours, fixed colours, pixel sizes and tinted drawables. Each palette getter returns the same
 * ViewUtils.getCurrentPalette() result. Several names are aliases of one call, so changing the
 * shared call changes all of them.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import net.syravo.R;

/**
 * Dimensions, colours of the current palette and tinted drawables for the views.
 */
public final class DimensionUtils {

    /**
     * Private, so the class is used only through its static methods.
     */
    private DimensionUtils() {
    }

    /**
     * getColors through getMoodColorResIds all return the whole current palette; none selects a
     * mood or icon subset.
     */
    public static ViewUtils.Palette getColors() {
        return ViewUtils.getCurrentPalette();
    }

    public static ViewUtils.Palette getIconColors() {
        return ViewUtils.getCurrentPalette();
    }

    public static ViewUtils.Palette getCurrentTheme() {
        return ViewUtils.getCurrentPalette();
    }

    public static ViewUtils.Palette getTheme() {
        return ViewUtils.getCurrentPalette();
    }

    public static ViewUtils.Palette getColorPalette() {
        return ViewUtils.getCurrentPalette();
    }

    public static ViewUtils.Palette getColorScheme() {
        return ViewUtils.getCurrentPalette();
    }

    public static ViewUtils.Palette getMoodColors() {
        return ViewUtils.getCurrentPalette();
    }

    public static ViewUtils.Palette getMoodColorResIds() {
        return ViewUtils.getCurrentPalette();
    }

    public static boolean isDarkTheme(Context context) {
        // Uses net.syravo.util.ViewUtils, not the ViewUtils of this package that the other methods
        // call.
        return net.syravo.util.ViewUtils.isDarkMode(context);
    }

    public static int getThemeColor(Context context) {
        // getThemeColor, getDefaultColor and getDefaultButtonColor all resolve to the primary
        // colour.
        return ViewUtils.getPrimaryColor(context);
    }

    public static int getAccentColor(Context context) {
        return ViewUtils.getAccentColor(context);
    }

    public static int getDefaultColor(Context context) {
        return ViewUtils.getPrimaryColor(context);
    }

    public static int getDefaultButtonColor(Context context) {
        return ViewUtils.getPrimaryColor(context);
    }

    public static int getPrimaryTextColor(Context context) {
        // Read from fixed colour resources, not from the current palette.
        return context.getColor(R.color.black);
    }

    /** Colour of text that is not the chosen one, for example an unselected tab. */
    public static int getInactiveTextColor(Context context) {
        return context.getColor(R.color.gray);
    }

    /** Colour of text and icons on the screen's background. */
    public static int getForegroundColor(Context context) {
        return context.getColor(R.color.black);
    }

    public static int getCardBackgroundColor(Context context) {
        return context.getColor(R.color.white);
    }

    public static int getDimensionPx(int dimenRes, Context context) {
        // getDimensionPixelSize rounds to whole pixels and keeps a non-zero size at least 1 px:
        // 4.4 px gives 4 and 0.3 px gives 1.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimensionInPx(int dimenRes, Context context) {
        // Alias of getDimensionPx, as are getDimensionPixels and getPixelSize.
        return getDimensionPx(dimenRes, context);
    }

    public static int getDimensionPixels(int dimenRes, Context context) {
        return getDimensionPx(dimenRes, context);
    }

    public static int getPixelSize(int dimenRes, Context context) {
        return getDimensionPx(dimenRes, context);
    }

    public static float getDimensionFloat(int dimenRes, Context context) {
        // Unrounded, so 4.4 px stays 4.4; useful where fractions matter in drawing.
        return context.getResources().getDimension(dimenRes);
    }

    public static int getInteger(Context context, int integerRes) {
        return context.getResources().getInteger(integerRes);
    }

    /** The drawable tinted with the colour (a colour resource or int). */
    public static Drawable getTintedDrawable(int drawableRes, int color, Context context) {
        // The drawable id comes before the colour here, unlike DrawableUtils.getColoredDrawable.
        return ViewUtils.getTintedDrawable(drawableRes, color, context);
    }

    public static Drawable getColoredDrawable(int drawableRes, int color, Context context) {
        // The same call as getTintedDrawable under another name.
        return ViewUtils.getTintedDrawable(drawableRes, color, context);
    }
}
