/*
 * Draws only the soft shadow around a pill shape, with no pill fill. onSizeChanged insets the pill
 * bounds by reach on every side, leaving room for the blur, and rebuilds the pill clip path.
 * onDraw clips that pill out and paints a blurred rounded rectangle shifted down by shadowOffsetY.
 * Only the shadow outside the pill outline appears, mostly below it. onDraw relies on bounds and
 * clipPath from onSizeChanged, so nothing shows before the view has a size.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import net.syravo.R;

import unnamed.ColorUtils;
import unnamed.ViewUtils;

public class PillShadowView extends View {

    /**
     * Both values are in dp and are multiplied by screen density in the constructor.
     */
    private static final float SHADOW_RADIUS = 12f;
    private static final float SHADOW_OFFSET_Y = 3f;

    public final int reach;
    public final float shadowOffsetY;

    public final Paint shadowPaint;
    public final RectF bounds = new RectF();
    public final Path clipPath = new Path();

    public PillShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reach = ViewUtils.getPixelSize(R.dimen.floating_bar_shadow_reach, context);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        this.shadowOffsetY = SHADOW_OFFSET_Y * density;

        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An alpha of 38 out of 255 makes the shadow about 15 percent opaque black.
        shadowPaint.setColor(ColorUtils.withAlpha(getContext().getColor(R.color.always_black), 38));
        shadowPaint.setMaskFilter(new BlurMaskFilter(
                SHADOW_RADIUS * density, BlurMaskFilter.Blur.NORMAL));
        invalidate();
        // Blur mask filters need a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as the corner radius gives fully rounded ends, the pill shape.
        float radius = bounds.height() / 2f;
        canvas.save();
        // Clipping out the pill keeps the area the pill covers free of shadow.
        canvas.clipOutPath(clipPath);
        canvas.drawRoundRect(
                bounds.left, bounds.top + shadowOffsetY,
                bounds.right, bounds.bottom + shadowOffsetY,
                radius, radius,
                shadowPaint);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 200 by 80 view with reach 16 gives bounds 16 to 184 across and 16 to 64 down. That is
        // a height of 48 and a corner radius of 24.
        bounds.set(reach, reach, w - reach, h - reach);
        float radius = bounds.height() / 2f;
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }
}
