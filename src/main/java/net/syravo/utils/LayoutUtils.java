/*
 * Thin wrappers for building LinearLayout params and deferring work until layout through
 * ViewUtils.runOnGlobalLayout. Each of these two has a second name that delegates to the first.
 */
package net.syravo.utils;

import android.view.View;
import android.widget.LinearLayout;

import net.syravo.util.ViewUtils;

/** Layout parameters and waiting for layout. */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    public static LinearLayout.LayoutParams createLinearParams(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(width, height, weight);
    }

    public static void runAfterLayout(View view, Runnable action) {
        ViewUtils.runOnGlobalLayout(view, action);
    }

    public static LinearLayout.LayoutParams createLayoutParams(int width, int height, float weight) {
        return createLinearParams(width, height, weight);
    }

    public static void runWhenLaidOut(View view, Runnable action) {
        runAfterLayout(view, action);
    }

    /** The params with the given left and right margins. */
    public static LinearLayout.LayoutParams setMargins(LinearLayout.LayoutParams params, int left, int right) {
        // Only left and right change; top and bottom keep their values. The same object is
        // returned, so the call can be chained.
        params.leftMargin = left;
        params.rightMargin = right;
        return params;
    }

    /** The drawable tinted white, as on the round save button. */
    public static android.graphics.drawable.Drawable getTintedDrawable(android.content.Context context, int drawableResId) {
        // Uses the always_white colour resource.
        return net.syravo.util.ResourceUtils.getTintedDrawable(context, drawableResId, net.syravo.R.color.always_white);
    }
}
