package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import net.syravo.R;

/**
 * Round coloured icons of the settings and purchase screens (see IconDrawableFactory).
 */
public final class PurchaseFormatter {

    private PurchaseFormatter() {
    }

    /** A circle of the colour with the white icon on it. */
    public static Drawable getIconDrawable(int color, int drawableRes, Context context) {
        return IconDrawableFactory.createTinted(color, drawableRes, context);
    }

    /** Colour resource behind the icon of an archived item. */
    public static int getArchiveBackgroundColor() {
        return R.color.text_gray;
    }
}
