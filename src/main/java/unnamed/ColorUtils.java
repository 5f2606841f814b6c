package unnamed;

/**
 * Colour arithmetic for the charts.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour blended toward the other colour by the ratio (0 keeps the colour). */
    public static int blend(int color, float ratio, int otherColor) {
        return androidx.core.graphics.ColorUtils.blendARGB(color, otherColor, ratio);
    }

    public static int blendColors(int color, float ratio, int otherColor) {
        return blend(color, ratio, otherColor);
    }

    /** The colour with the alpha (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return withAlpha(color, alpha);
    }
}
