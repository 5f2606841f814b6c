/*
 * Loads a drawable resource and returns a tinted instance, leaving other users of the same
 * resource untinted.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** A drawable resource tinted with a colour. */
public final class TintedDrawables {

    private TintedDrawables() {
    }

    public static Drawable getTintedDrawable(int color, int drawableRes, Context context) {
        // Mutating before wrapping keeps the tint on this instance only. The wrap lets
        // DrawableCompat apply the tint across platform levels.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
