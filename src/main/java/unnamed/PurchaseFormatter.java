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

    /** How much cheaper the second product is than the first, in whole percent (0 when unknown). */
    public static int getSavingsPercent(ProductInfo product, ProductInfo cheaperProduct) {
        if (product.priceMicros <= 0 || cheaperProduct.priceMicros < 0) {
            return 0;
        }
        return (int) Math.round(100.0 * (product.priceMicros - cheaperProduct.priceMicros) / product.priceMicros);
    }

    /** The store's price text, or a placeholder while the product is unknown. */
    public static String formatPrice(Context context, ProductInfo product) {
        return product != null ? product.price : context.getString(net.syravo.R.string.subscription_dummy_price);
    }

    public static String getProductId(com.android.billingclient.api.Purchase purchase) {
        return purchase.getSku();
    }

    public static ReviewsState createReviewsState(Context context, int startColor, int endColor) {
        return new ReviewsState(startColor, endColor);
    }
}
