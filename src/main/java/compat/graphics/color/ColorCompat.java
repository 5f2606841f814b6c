package compat.graphics.color;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * Colour arithmetic for header backgrounds.
 */
public final class ColorCompat {

    private ColorCompat() {
    }

    /**
     * A pale tint for a band under text drawn in color: color at a weight of amount out of 255
     * over white, so the text reads on it nearly as on white.
     */
    public static int adjust(int color, int amount) {
        return ColorUtils.blendARGB(Color.WHITE, color, amount / 255f);
    }
}
