package unnamed;

import android.text.TextUtils;

/**
 * Reads prices out of product details.
 */
public final class PriceUtils {

    private PriceUtils() {
    }

    /** The product's price, or null when the details hold none. */
    public static PriceInfo getPriceInfo(PremiumInfo info) {
        if (info == null || TextUtils.isEmpty(info.getPrice())) {
            return null;
        }
        return new PriceInfo(info.getPrice(), info.getCurrencyCode());
    }
}
