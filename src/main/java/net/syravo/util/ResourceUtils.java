/*
 * Wrappers around Android resource lookups for colors, integers, pixel dimensions and drawables,
 * plus tinting that applies a SRC_IN color filter to a mutated drawable, from a color resource or
 * a raw color int.
 */
package net.syravo.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResourceUtils {
    public static int getColor(Context context, int i) {
        return ContextCompat.getColor(context, i);
    }

    public static int getInteger2(Context context, int i) {
        return context.getResources().getInteger(i);
    }

    public static int getDimensionPixelSize2(Context context, int i) {
        return context.getResources().getDimensionPixelSize(i);
    }

    /**
     * Returns the same rounded pixel size as getDimensionPixelSize2.
     */
    public static int getDimension(Context context, int i) {
        return context.getResources().getDimensionPixelSize(i);
    }

    public static Drawable getDrawable(Context context, int i) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, i);
    }

    public static Drawable getTintedDrawable(Context context, int i, int i2) {
        Drawable drawable = getDrawable(context, i);
        tintDrawableWithColorRes(context, drawable, i2);
        return drawable;
    }

    /**
     * i is a color resource id. mutate() keeps the filter from spreading to other drawables loaded
     * from the same resource. SRC_IN paints the color wherever the drawable is opaque.
     */
    public static Drawable tintDrawableWithColorRes(Context context, Drawable drawable, int i) {
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(getColor(context, i), PorterDuff.Mode.SRC_IN);
        drawable.mutate().setColorFilter(porterDuffColorFilter);
        return drawable;
    }

    public static Drawable getColorTintedDrawable(Context context, int i, int i2) {
        Drawable drawable = getDrawable(context, i);
        tintDrawableWithColor(drawable, i2);
        return drawable;
    }

    /**
     * i is a ready color value, not a resource id.
     */
    public static Drawable tintDrawableWithColor(Drawable drawable, int i) {
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(i, PorterDuff.Mode.SRC_IN);
        drawable.mutate().setColorFilter(porterDuffColorFilter);
        return drawable;
    }
}
