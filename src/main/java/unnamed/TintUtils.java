/*
 * Tints a drawable in place with a solid colour, and does nothing when it is null.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Tints drawables. */
public final class TintUtils {

    private TintUtils() {
    }

    public static void setTint(Drawable drawable, int color) {
        if (drawable != null) {
            // mutate gives this drawable its own state, so the filter does not reach others
            // sharing the resource; SRC_IN keeps the drawable's alpha but replaces its colours.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
