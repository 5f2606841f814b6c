/*
 * Shows a row of circular tick cells. setTicks replaces every child with a padded square image on
 * an oval background: accent-filled with a tick icon when checked, track-coloured and empty
 * otherwise. onLayout then places the children itself as squares as tall as the view, centred
 * horizontally.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import net.syravo.R;

import unnamed.ShapeFactory;
import net.syravo.util.AppLogger;
import unnamed.DimensionUtils;
import unnamed.ScreenUtils;

/**
 * View displaying a row of ticks.
 * Checked ticks are filled background color.
 */

public class GoalSuccessTicksView extends LinearLayout {

    public final int checkedColor;
    public final int uncheckedColor;

    public GoalSuccessTicksView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Edit mode, as in the layout preview, uses a fixed colour instead of the colour scheme.
        checkedColor = context.getColor(isInEditMode() ? R.color.default_color : DimensionUtils.getColorScheme().accentColorRes);
        uncheckedColor = context.getColor(R.color.progress_track);
        setGravity(Gravity.CENTER);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int width = r - l;
        int height = b - t;
        int childrenCount = getChildCount();

        // We want children to be squares with side={viewHeight}
        // Calculate available space between elements
        int spaceSize = Math.round(((float) width - height * 7) / 6f);

        if (spaceSize < 0) {
            AppLogger.log("Space size is below 0. Suspicious!");
            spaceSize = 0;
        }

        int cellSize = height + spaceSize;
        // Centres the children: with 5 children and the numbers above, 5 * 105 - 35 = 490, so
        // offset is (700 - 490) / 2 = 105. The row is capped at the width, so extra children run
        // past the right edge rather than making offset negative.
        int offset = Math.round((width - Math.min((cellSize * childrenCount - spaceSize), width)) / 2f);

        int left;
        int top = 0;
        int currentChildHeight = getHeight();

        for (int i = 0; i < getChildCount(); i++) {
            View currentChild = getChildAt(i);
            left = offset + ((currentChildHeight + spaceSize) * i);

            currentChild.layout(left, top, left + currentChildHeight, top + height);
        }
    }

    public void setTicks(List<Boolean> ticks) {
        // Clears the old cells so each call fully replaces the row.
        removeAllViews();

        Context context = getContext();
        int padding = ScreenUtils.dpToPx(8, context);

        for (int i = 0; i < ticks.size(); i++) {
            boolean checked = ticks.get(i);

            SquareImageView squareImageView = new SquareImageView(getContext());
            GradientDrawable circle = ShapeFactory.create(GradientDrawable.OVAL);

            circle.setColor(checked ? checkedColor : uncheckedColor);

            squareImageView.setBackground(circle);
            // Only checked cells get an icon; the 8dp padding insets it within the circle.
            squareImageView.setImageDrawable(checked ? DimensionUtils.getColoredDrawable(R.drawable.ic_16_tick, DimensionUtils.getColorScheme().onAccentColorRes, context) : null);
            squareImageView.setPadding(padding, padding, padding, padding);

            addView(squareImageView);
        }

        invalidate();
    }
}
