package compat.graphics.color;

import android.graphics.Color;

/**
 * Colour arithmetic for header backgrounds.
 */
public final class ColorCompat {

    private ColorCompat() {
    }

    /**
     * Adds amount to each of red, green and blue, clamped to 0..255; alpha stays. (100, 150, 230)
     * adjusted by 50 becomes (150, 200, 255).
     */
    public static int adjust(int color, int amount) {
        return Color.argb(Color.alpha(color),
                Math.min(Math.max(Color.red(color) + amount, 0), 255),
                Math.min(Math.max(Color.green(color) + amount, 0), 255),
                Math.min(Math.max(Color.blue(color) + amount, 0), 255));
    }
}
