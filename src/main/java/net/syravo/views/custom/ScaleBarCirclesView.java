/*
 * Draws a row of scaleSize evenly spaced circles: those below currentValue are filled and those
 * after it use the empty color. A gradient rectangle is painted up to the current position. An
 * inverse clip path then keeps the gradient visible only inside the filled circles, while the
 * foreground color covers everything else. Most setters store state and invalidate, and onDraw
 * reads the fields again on each draw.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import net.syravo.R;
import net.syravo.common.Color;

import unnamed.DimensionUtils;

public class ScaleBarCirclesView extends View {

    public int circleRadius = 0;
    public int startOffset = 0;

    public int currentValue = 0;
    public int scaleSize = 0;

    public final Paint emptyPaint;
    public final int foregroundColor;
    public final Path clipPath;
    public final Paint fillPaint;

    public int gradientStartColor;
    public int gradientEndColor;

    public ScaleBarCirclesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Radius and startOffset come from the same dimension, so the first and last circle
        // centers sit one radius in from the edges and every circle stays inside the view.
        circleRadius = DimensionUtils.getDimensionPx(R.dimen.seek_bar_circle_radius, context);
        startOffset = context.getResources().getDimensionPixelSize(R.dimen.seek_bar_circle_radius);

        foregroundColor = context.getColor(R.color.foreground_element);

        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setColor(context.getColor(R.color.progress_track));

        clipPath = new Path();
        // An inverse even-odd fill makes the clip the area outside the circles added to the path.
        clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // The gradient covers width/(scaleSize-1) per step, so width 400, scaleSize 5 and
        // currentValue 2 give 200; a single-step scale covers the full width, and value 0 gives
        // 0.1 instead of 0.
        float gradientWidth = scaleSize == 1 ? width : Math.max(width / (float) (scaleSize - 1) * currentValue, 0.1f);
        LinearGradient gradient = new LinearGradient(0, 0, gradientWidth, height,
                gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
        fillPaint.setShader(gradient);

        canvas.drawRoundRect(0, 0, gradientWidth, height, 0, 0, fillPaint);

        clipPath.reset();

        float circleSpaceSize = (width - startOffset * 2) / (float) (scaleSize - 1);
        float yCenter = height / 2f;

        // Cuts a hole for each circle 0..currentValue-1; with currentValue 0 no clip is set and
        // the foreground covers the whole gradient.
        for (int i = 0; i < currentValue; i++) {
            float xCenter = i * circleSpaceSize + startOffset;
            clipPath.addCircle(xCenter, yCenter, circleRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }

        // Paints the foreground everywhere outside the holes, so the gradient shows only inside
        // the filled circles.
        canvas.drawColor(foregroundColor);

        // Empty circles start at currentValue+1: with scaleSize 5 and value 2, circles 0 and 1 are
        // filled, 3 and 4 are drawn empty, and index 2 is drawn by neither pass.
        for (int i = currentValue + 1; i < scaleSize; i++) {
            float xCenter = i * circleSpaceSize + startOffset;
            canvas.drawCircle(xCenter, yCenter, circleRadius, emptyPaint);
        }
    }

    public void setColor(int color) {
        gradientStartColor = color;
        gradientEndColor = color;

        invalidate();
    }

    public void setColor(Color color) {
        gradientStartColor = getContext().getColor(color.colorId);
        gradientEndColor = getContext().getColor(color.colorId);

        invalidate();
    }

    public void setCurrentValue(int value) {
        currentValue = value;

        invalidate();
    }

    public void setEmptyColor(int color) {
        emptyPaint.setColor(color);

        invalidate();
    }

    public void setScaleSize(int size) {
        scaleSize = size;

        invalidate();
    }
}
