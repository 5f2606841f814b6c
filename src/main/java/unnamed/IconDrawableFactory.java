package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Round coloured icons: a circle of the colour (a colour resource or int) with the icon in white
 * on it, or the circle alone.
 */
public final class IconDrawableFactory {

    private IconDrawableFactory() {
    }

    /** A circle of the colour with the white icon on it, inset so that the circle shows around it. */
    public static Drawable createTinted(int color, int drawableRes, Context context) {
        Drawable icon = ViewUtils.getTintedDrawable(drawableRes, android.graphics.Color.WHITE, context);
        return new LayerDrawable(new Drawable[]{createColorIcon(color, context), new InsetDrawable(icon, 0.25f)});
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

    /** How much cheaper the second price is than the first, in whole percent (0 when unknown). */
    public static int getSavingsPercent(PriceInfo price, PriceInfo cheaperPrice) {
        if (price.amountMicros <= 0 || cheaperPrice.amountMicros < 0) {
            return 0;
        }
        return (int) Math.round(100.0 * (price.amountMicros - cheaperPrice.amountMicros) / price.amountMicros);
    }

    /** The store's price text, or a placeholder while the price is unknown. */
    public static String formatPrice(Context context, PriceInfo price) {
        return price != null ? price.formattedPrice : context.getString(net.syravo.R.string.subscription_dummy_price);
    }

    /** The product id of a purchase. */
    public static String getProductId(com.android.billingclient.api.Purchase purchase) {
        return purchase.getSku();
    }

    public static LogoData createLogoData(Context context, int primaryColor, int secondaryColor) {
        return new LogoData(primaryColor, secondaryColor);
    }
}
