/*
 * Measures a RelativeLayout with the width spec standing in for the height spec.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that's always square (1:1).
 */

public class SquareWidthBasedRelativeLayout extends RelativeLayout {

    public SquareWidthBasedRelativeLayout(Context context) {
        super(context);
    }

    public SquareWidthBasedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured against the same constraint as width, so an exact width of 200 px
        // also gives a 200 px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
