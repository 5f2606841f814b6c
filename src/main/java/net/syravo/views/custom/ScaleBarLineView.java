/*
 * Draws a horizontal progress bar: a rounded track across the full view and a rounded gradient bar
 * on top. The bar's width follows currentValue out of scaleSize-1 steps. setPercentage fixes the
 * scale at 1000 steps, while the deprecated setCurrentValue and setScaleSize write the same fields
 * directly.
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

public class ScaleBarLineView extends View {

    public final Paint progressPaint;
    public final Paint backgroundPaint;

    public int scaleSize = 0;
    public int currentValue = 0;

    public int gradientStartColor;
    public int gradientEndColor;

    public int radius = 0;

    public ScaleBarLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getColor(R.color.progress_track));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The corner radius starts as the line-width dimension; setRadius replaces it for both the
        // track and the bar.
        radius = context.getResources().getDimensionPixelSize(R.dimen.scale_bar_line_width);

        new Paint(Paint.ANTI_ALIAS_FLAG);
        new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each step is width/(scaleSize-1) pixels, so a width of 400 at 370 of 1000 steps gives
        // 148; value 0 gives 0.1 rather than 0.
        float progressWidth = Math.max((float) getWidth() / (float) (scaleSize - 1) * currentValue, 0.1f);

        // Only partial values are clamped: on a 400 px view, 10 of 1000 would be 4 px and is
        // raised to 32, while 0 and the last step keep their computed widths.
        if (currentValue > 0 && currentValue < scaleSize - 1) {
            // Clamp the progress width between 8% and 95% of the view width
            progressWidth = Math.max(Math.min(progressWidth, getWidth() * 0.95f), getWidth() * 0.08f);
        }

        canvas.drawRoundRect(0f, 0f, (float) getWidth(), (float) getHeight(), radius, radius, backgroundPaint);

        LinearGradient gradient = new LinearGradient(0, 0, progressWidth, getHeight(),
                gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
        progressPaint.setShader(gradient);

        canvas.drawRoundRect(0f, 0f, progressWidth, getHeight(), radius, radius, progressPaint);
    }

    @Deprecated
    public void setCurrentValue(int value) {
        currentValue = value;

        invalidate();
    }

    public void setPercentage(float p) {
        // 1001 positions give 1000 steps, so p 0.37 becomes currentValue 370; p outside 0..1 gives
        // a value below 0 or past the last step.
        scaleSize = 1000 + 1;
        currentValue = Math.round(p * (scaleSize - 1));

        invalidate();
    }

    @Deprecated
    public void setScaleSize(int size) {
        // Stored without invalidate, so the new size applies at the next draw.
        scaleSize = size;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        backgroundPaint.setColor(backgroundColor);

        invalidate();
    }

    public void setColor(int color) {
        // Equal start and end colors make the gradient a solid fill; the change shows at the next
        // redraw.
        gradientStartColor = color;
        gradientEndColor = color;
    }

    public void setColor(Color color) {
        setColor(getContext().getColor(color.colorId));
    }

    public void setRadius(int radius) {
        this.radius = radius;

        invalidate();
    }
}
