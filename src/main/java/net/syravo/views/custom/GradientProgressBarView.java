/*
 * Draws a rounded progress bar whose filled part carries a gradient that keeps sliding sideways.
 * init starts an endless 3-second ValueAnimator whose update listener is built with this view. The
 * view restarts the animator on attach and cancels it on detach. drawChart positions the shader
 * from shaderOffset on every frame. prepareChart rebuilds the background box and, once width and
 * data exist, the gradient, which drawChart needs before it paints the progress part.
 */
package net.syravo.views.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import net.syravo.R;

import unnamed.ProgressData;
import unnamed.ProgressUpdateListener;
import unnamed.ColorUtils;
import unnamed.BaseChartView;
import unnamed.ScreenUtils;

public class GradientProgressBarView extends BaseChartView {

    public static final int NO_PROGRESS = 0;

    public LinearGradient gradient;
    public Matrix shaderMatrix;

    public ValueAnimator animator;
    public float shaderOffset;
    public RectF backgroundRect;
    public RectF progressRect;
    public Paint barPaint;
    public int whiteColor;
    public float blendRatio;

    public GradientProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context) {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundRect = new RectF();
        progressRect = new RectF();
        shaderMatrix = new Matrix();
        whiteColor = getContext().getColor(R.color.white);

        // Weight for mixing the data colour with white into the gradient's middle colour; dark
        // mode uses 0.5, otherwise 0.7.
        blendRatio = ScreenUtils.isDarkMode(context) ? 0.5f : 0.7f;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ProgressUpdateListener(2, this));
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already started the animator, so this only restarts it after a detach cancelled it.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void drawChart(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float halfHeight = height / 2f;

        // The shader is cleared first so the background is a flat colour, not the gradient left
        // from the last frame.
        barPaint.setShader(null);
        barPaint.setColor(((ProgressData) data).backgroundColor);
        barPaint.setStyle(Paint.Style.FILL);

        canvas.drawRoundRect(backgroundRect, halfHeight, halfHeight, barPaint);

        // gradient stays null until prepareChart runs with a non-zero width and data, so only the
        // background is drawn until then.
        if (gradient != null) {
            // Progress is clamped to 0..1 and scaled to pixels: 0.4 on a 500px bar gives 200px,
            // and 1.3 gives the full 500px.
            float progress = Math.max(0f, Math.min(((ProgressData) data).progress, 1f)) * width;

            progressRect.set(0f, 0f, progress, height);

            // Slides the gradient from -width at offset 0 to +width at offset 1; e.g. offset 0.25
            // on 500px gives -250. MIRROR tiling reflects the colours past the gradient's ends, so
            // no seam shows.
            float translateX = (-width) + (2f * shaderOffset * width);
            shaderMatrix.setTranslate(translateX, 0f);
            gradient.setLocalMatrix(shaderMatrix);

            barPaint.setShader(gradient);
            // Full alpha undoes any alpha from the background colour set above, which would
            // otherwise fade the gradient.
            barPaint.setAlpha(255);

            canvas.drawRoundRect(progressRect, halfHeight, halfHeight, barPaint);
        }
    }

    @Override
    public final void prepareChart() {
        float height = getHeight();

        backgroundRect.set(0f, 0f, getWidth(), height);

        float viewWidth = getWidth();
        // Without width or data, the previous gradient, or null, is kept.
        if (viewWidth > 0f && data != null) {
            int midGradientColor = ColorUtils.blend(((ProgressData) data).color, blendRatio, whiteColor);

            // Spans one view width, with the data colour at both ends and the blended colour at
            // the middle.
            gradient = new LinearGradient(0f, 0f, viewWidth, 0f,
                    new int[]{((ProgressData) data).color, midGradientColor, ((ProgressData) data).color},
                    new float[]{0f, 0.5f, 1f},
                    Shader.TileMode.MIRROR);
        }
    }
}
