package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Builds the rounded, solid backgrounds of the onboarding buttons and cards.
 */
public final class DrawableHelper {

    private DrawableHelper() {
    }

    /**
     * One layer: a rectangle of the given colour (an ARGB value) with corners of cornerRadius px.
     */
    public static LayerDrawable createRoundedBackground(int color, int cornerRadius, Context context) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(cornerRadius);
        return new LayerDrawable(new Drawable[]{shape});
    }
}
