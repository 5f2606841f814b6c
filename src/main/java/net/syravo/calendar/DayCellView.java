/*
 * A single calendar day drawn on a canvas. Layers go bottom to top: an optional filled circle, an
 * optional double ring, either the day number or a centered star bitmap, and an optional
 * translucent white overlay. Colors and flags come from the constructor and setters. prepare
 * builds paints and geometry on every size change, or on the first draw if no size change came
 * first. Setters therefore have to run before layout, because later changes are not picked up
 * until the size changes again. Color.WHITE stands for "none" in both the fill and ring colors.
 */
package net.syravo.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import net.syravo.util.ViewUtils;

@SuppressLint("ViewConstructor")
public class DayCellView extends View {

    private String text;
    private int fillColor;
    private int textColor;
    /**
     * Text size in pixels, from a dimension resource.
     */
    private int textSize;

    private int padding;
    private boolean boldText;
    private boolean prepared = false;

    // Color.WHITE (-1) means "not set"
    private int innerRingColor = Color.WHITE;
    private int outerRingColor = Color.WHITE;

    private Paint fillPaint;
    private Paint innerRingPaint;
    private Paint outerRingPaint;

    private ChartDot fillCircle;
    private ChartDot ringCircle;

    private ChartLabel label;

    /**
     * Set from the constructor's locked flag; when true, the star is drawn instead of the label.
     */
    private boolean showStar;
    /**
     * Set from the constructor's highlighted flag; when true, a translucent white layer covers the
     * whole cell.
     */
    private boolean showOverlay;
    private Paint overlayPaint;
    private Bitmap starBitmap;

    public DayCellView(Context context, String text, int textColor, int fillColor, boolean highlighted, boolean locked) {
        super(context);
        this.padding = dpToPx(4);
        this.boldText = false;

        this.text = text;
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.textSize = getResources().getDimensionPixelSize(R.dimen.text_chart_labels_size);

        this.showOverlay = highlighted;
        this.showStar = locked;
    }

    /**
     * Fits a circle in the padded area. For example, a 100×80 px cell with 4 px padding gives a
     * 92×72 area, radius 36 and center (50, 40).
     */
    private ChartDot createCircle() {
        int width = getWidth() - padding * 2;
        int height = getHeight() - padding * 2;
        int radius = Math.min(width, height) / 2;

        int cx = width / 2 + padding;
        int cy = height / 2 + padding;

        return new ChartDot(cx, cy, radius);
    }

    private int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp, getContext());
    }

    private void prepare() {
        buildFill();
        buildRings();
        buildStar();
        buildOverlay();
        buildLabel();
        prepared = true;
    }

    private void buildFill() {
        // A white fill counts as no fill, so fillCircle stays null and nothing is drawn under the
        // label.
        if (fillColor == Color.WHITE) {
            return;
        }

        fillCircle = createCircle();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStrokeWidth(2);
    }

    private void buildRings() {
        // Rings are built only when setRingColors supplied a non-white inner color; the outer
        // color is not checked.
        if (innerRingColor == Color.WHITE) {
            return;
        }

        ringCircle = createCircle();

        innerRingPaint = new Paint();
        innerRingPaint.setAntiAlias(true);
        innerRingPaint.setColor(innerRingColor);
        // Both rings share one radius. The 5 dp outer stroke is drawn first and the 1 dp inner
        // stroke on top, so the inner color shows as a thin line inside a thicker band.
        innerRingPaint.setStrokeWidth(dpToPx(1));
        innerRingPaint.setStyle(Paint.Style.STROKE);

        outerRingPaint = new Paint();
        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setColor(outerRingColor);
        outerRingPaint.setStrokeWidth(dpToPx(5));
        outerRingPaint.setStyle(Paint.Style.STROKE);
    }

    private void buildStar() {
        if (!showStar) {
            return;
        }

        // A gray star goes on a white cell and a white star on a colored fill.
        int starRes = (fillColor == Color.WHITE) ? R.drawable.ic_star_gray : R.drawable.ic_star_white;
        starBitmap = BitmapFactory.decodeResource(getResources(), starRes);
    }

    private void buildLabel() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        if (boldText) {
            paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }

        int x = getWidth() / 2;
        // Shifts the baseline by half of ascent plus descent to center the text vertically. For
        // example, ascent -30 and descent 8 put the baseline 11 px below center.
        int y = (int) (getHeight() / 2 - (paint.descent() + paint.ascent()) / 2);
        label = new ChartLabel(text, x, y, paint);
    }

    private void buildOverlay() {
        if (!showOverlay) {
            return;
        }

        overlayPaint = new Paint();
        overlayPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_transparent_80));
    }

    public void setRingColors(int innerRingColor, int outerRingColor) {
        this.innerRingColor = innerRingColor;
        this.outerRingColor = outerRingColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!prepared) {
            prepare();
        }

        // The fill is drawn first and the overlay last, so the overlay dims everything beneath it.
        if (fillCircle != null) {
            canvas.drawCircle(fillCircle.x, fillCircle.y, fillCircle.radius, fillPaint);
        }

        if (ringCircle != null && outerRingPaint != null) {
            canvas.drawCircle(ringCircle.x, ringCircle.y, ringCircle.radius, outerRingPaint);
            canvas.drawCircle(ringCircle.x, ringCircle.y, ringCircle.radius, innerRingPaint);
        }

        if (starBitmap == null) {
            canvas.drawText(label.text, label.x, label.y, label.paint);
        } else {
            // The star is centered on the canvas and takes the place of the day number.
            canvas.drawBitmap(
                    starBitmap,
                    canvas.getWidth() / 2 - starBitmap.getWidth() / 2,
                    canvas.getHeight() / 2 - starBitmap.getHeight() / 2,
                    null
            );
        }

        if (overlayPaint != null) {
            canvas.drawPaint(overlayPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        prepare();
    }

    public void setBoldText(boolean boldText) {
        this.boldText = boldText;
    }
}
