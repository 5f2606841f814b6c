/*
 * Lays children out row by row in a seven-column grid. onMeasure chooses the width from the spec
 * (the exact size, gridWidth capped by AT_MOST, or gridWidth), measures every child to the same
 * tile size, and sizes itself to the rows needed. onLayout then places each child by index: column
 * i % 7, row i / 7.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import net.syravo.R;

import unnamed.ViewUtils;

public class ScaleMonthGridView extends ViewGroup {

    public final int spacing;
    public final int gridWidth;
    public final int cornerRadius;

    public ScaleMonthGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        spacing = ViewUtils.getDimensionPx(R.dimen.scale_month_grid_spacing, context);
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.scale_value_tile_corner_radius_month);
        gridWidth = context.getResources().getDimensionPixelSize(R.dimen.scale_month_grid_width);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        // The measured width is tileWidth × 7, so w equals the tile width from onMeasure.
        int w = n > 0 ? getMeasuredWidth() / 7 : 0;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            int column = i % 7;
            int row = i / 7;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int left = column * w;
            // Rows are spaced vertically by spacing; columns get no gap because tiles are already
            // spacing shorter than they are wide.
            int top = row * (childHeight + spacing);
            child.layout(left, top, left + childWidth, top + childHeight);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int width = widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize
                : widthSpecMode == MeasureSpec.AT_MOST ? Math.min(gridWidth, widthSpecSize)
                : gridWidth;
        int tileWidth = width / 7;
        // Example: width 350 gives tiles 50 wide and, with spacing 6, 44 high.
        int tileHeight = Math.max(0, tileWidth - spacing);
        int n = getChildCount();
        int wSpec = MeasureSpec.makeMeasureSpec(tileWidth, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(tileHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(wSpec, hSpec);
        }
        // Rounds up: 8 children give 2 rows and height 2 × 44 + 6 = 94.
        int rows = (n + 6) / 7;
        int finalHeight = rows > 0
                ? rows * tileHeight + (rows - 1) * spacing
                : 0;
        setMeasuredDimension(tileWidth * 7, finalHeight);
    }
}
