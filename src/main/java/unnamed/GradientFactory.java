package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * Makes a new, uncoloured GradientDrawable of the given shape (0 is GradientDrawable.RECTANGLE).
 */
public final class GradientFactory {

    private GradientFactory() {
    }

    public static GradientDrawable createGradientDrawable(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }
}
