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
     * A band for text drawn in color: color at a weight of amount out of 255 over white, pale,
     * when the text keeps a contrast of 3:1 on it, else over black.
     */
    public static int adjust(int color, int amount) {
        int pale = ColorUtils.blendARGB(Color.WHITE, color, amount / 255f);
        return ColorUtils.calculateContrast(color, pale) >= 3 ? pale : ColorUtils.blendARGB(Color.BLACK, color, amount / 255f);
    }
}
