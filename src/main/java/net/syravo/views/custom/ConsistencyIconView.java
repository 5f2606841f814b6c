/*
 * Draws a three-bar level indicator that rises from left to right, lighting the first level bars
 * in green and dimming the rest. onMeasure sizes the width to fit exactly three bars and two gaps,
 * and setLevel redraws with a new count.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.syravo.R;

import unnamed.ScreenUtils;

public class ConsistencyIconView extends View {

    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF barRect = new RectF();

    public final float barWidth;

    public final float barGap;

    public final float cornerRadius;

    public final int activeColor;

    /**
     * The number of bars drawn at full opacity; 0 dims all three, and 3 or more lights all three.
     */
    public int level;

    public ConsistencyIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        barWidth = ScreenUtils.dpToPxFloat(6.0f, context);
        barGap = ScreenUtils.dpToPxFloat(2.0f, context);
        cornerRadius = ScreenUtils.dpToPxFloat(2.0f, context);
        activeColor = context.getColor(R.color.green);

        barPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float viewHeight = getHeight();

        float offsetX = 0;
        for (int i = 0; i < 3; i++) {
            // Bars are 50, 75 and 100 percent of the view height, bottom-aligned; a 24 px view
            // gives 12, 18 and 24.
            float barHeight = viewHeight * ((0.5f) + 0.25f * i);
            barPaint.setColor(activeColor);
            // Inactive bars use alpha 0x4C out of 0xFF, the same green made faint.
            barPaint.setAlpha(i < level ? 0xFF : 0x4C);

            barRect.set(
                    offsetX,
                    viewHeight - barHeight,
                    offsetX + barWidth,
                    getHeight()
            );

            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);
            offsetX += barWidth + barGap;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 6 dp bars and 2 dp gaps the wanted width is 22 dp, rounded up to whole pixels;
        // resolveSize still honours an exact or at-most parent spec.
        float totalWidth = 3 * barWidth + 2 * barGap;

        int computedWidth = resolveSize(
                (int) (Math.ceil(totalWidth)),
                widthMeasureSpec);

        // The height is taken straight from the spec size, whatever its mode.
        int computedHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(computedWidth, computedHeight);
    }

    public void setLevel(int level) {
        this.level = level;
        invalidate();
    }

}
