package net.syravo.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Screen resources of the old forms. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** A mutable copy of the drawable, so tinting it changes no other use. */
    public static Drawable getDrawable(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        return drawable == null ? null : drawable.mutate();
    }
}
