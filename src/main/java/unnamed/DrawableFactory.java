/*
 * Makes a new GradientDrawable with only its shape set; newGradientDrawable is an alias of
 * createGradient.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * New gradient drawables of the shape given (GradientDrawable.RECTANGLE is 0).
 */
public final class DrawableFactory {

    private DrawableFactory() {
    }

    public static GradientDrawable createGradient(int shape) {
        // A new instance on each call, so a caller can set colour or corners without touching
        // other views' backgrounds.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    public static GradientDrawable newGradientDrawable(int shape) {
        return createGradient(shape);
    }
}
