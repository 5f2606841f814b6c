package unnamed;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/** Colour shades. */
public final class ShadeUtils {

    private ShadeUtils() {
    }

    /** The colour blended a fifth of the way to black, alpha kept. */
    public static int getDarkerShade(int color) {
        return ColorUtils.setAlphaComponent(ColorUtils.blendARGB(color, Color.BLACK, 0.2f), Color.alpha(color));
    }
}
