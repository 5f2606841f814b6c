package unnamed;

import android.content.Context;

import net.syravo.theme.ColorPalette;

/**
 * Resource look-ups of the scale tiles.
 */
public final class UiHelper {

    private UiHelper() {
    }

    public static int getDimensionPx(int dimenRes, Context context) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** The colour of a scale that has none of its own: the current palette's primary colour. */
    public static int getDefaultColor(Context context) {
        return context.getColor(ColorPalette.getCurrent().getPrimaryColor());
    }
}
