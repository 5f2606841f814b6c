package unnamed;

import android.content.Context;

/**
 * Sizes from resources.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** A dimension in whole pixels. */
    public static int getDimensionPx(int dimenResId, Context context) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }
}
