package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * Makes a new, uncoloured GradientDrawable of the given shape (GradientDrawable.OVAL,
 * GradientDrawable.RECTANGLE ...).
 */
public final class ShapeFactory {

    private ShapeFactory() {
    }

    public static GradientDrawable create(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }
}
