package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Round coloured icons: a circle of the colour (a colour resource or int) with the icon in white
 * on it, or the circle alone.
 */
public final class IconDrawableFactory {

    private IconDrawableFactory() {
    }

    /** A circle of the colour with the white icon on it. */
    public static Drawable createTinted(int color, int drawableRes, Context context) {
        Drawable icon = ViewUtils.getTintedDrawable(drawableRes, android.graphics.Color.WHITE, context);
        return new LayerDrawable(new Drawable[]{createColorIcon(color, context), icon});
    }

    public static Drawable create(int color, int drawableRes, Context context) {
        return createTinted(color, drawableRes, context);
    }

    public static Drawable createTintedIcon(int color, int drawableRes, Context context) {
        return createTinted(color, drawableRes, context);
    }

    public static Drawable getTintedIcon(int color, int drawableRes, Context context) {
        return createTinted(color, drawableRes, context);
    }

    /** A circle of the colour. */
    public static Drawable createColorIcon(int color, Context context) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ViewUtils.resolveColor(color, context));
        return circle;
    }

    public static Drawable getMoodIcon(int color, Context context) {
        return createColorIcon(color, context);
    }

    /** The price line of a premium offer: its store price, or a placeholder while it is unknown. */
    public static String getPremiumSummary(Context context, PurchaseInfo info) {
        return info != null ? info.price : context.getString(net.syravo.R.string.subscription_dummy_price);
    }
}
