/*
 * Paints a circular ring whose colour blends smoothly through a fixed list of colours. onDraw
 * fills five 72 degree sectors, each made of 100 thin pie wedges that step linearly from one list
 * colour to the next. It then covers the centre with a disc in the foreground colour, leaving a
 * band innerInset wide. onSizeChanged must run before onDraw, because it creates ringBounds.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.syravo.R;

import unnamed.ScreenUtils;

public class ColorfulRingView extends View {

    /**
     * Six entries bound five sectors; the last equals the first, so the blend meets itself at the
     * end of the circle.
     */
    public static final int[] ringColors = new int[]{
            0xFF22, 0x5EFF, 0xD900FF, 0xFF0000, 0xFFEA00, 0xFF22
    };

    public final Paint fillPaint;
    public final Paint coverPaint;
    public final int innerInset;
    /**
     * Stays null until the first onSizeChanged and is replaced on every resize.
     */
    public RectF ringBounds;

    public ColorfulRingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        coverPaint.setStyle(Paint.Style.FILL);
        coverPaint.setColor(getContext().getColor(R.color.foreground_element));

        innerInset = ScreenUtils.dpToPx(6, getContext());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float startAngle = -100;
        // 100 wedges of 0.72 degrees make 72 degrees per sector, and 5 sectors make a full 360.
        float sweep = 0.72f;
        int prevColor;
        int nextColor;
        float factor;
        int red;
        int green;
        int blue;
        int newColor;
        for (int i = 0; i < 5; i++) {
            // Each ring sector between two colors consists of 100 pie pieces.
            prevColor = ringColors[i];
            nextColor = ringColors[i + 1];
            for (int j = 0; j < 100; j++) {
                // factor runs from 0 to 0.99, so each sector starts at its own colour and ends
                // just short of the next, which the following sector then starts with.
                factor = j / 100f;
                // Split the sector into pieces and paint each with a mid-color.
                red = (int) (Color.red(prevColor) * (1.0f - factor) + Color.red(nextColor) * factor);
                green = (int) (Color.green(prevColor) * (1.0f - factor) + Color.green(nextColor) * factor);
                blue = (int) (Color.blue(prevColor) * (1.0f - factor) + Color.blue(nextColor) * factor);
                newColor = Color.rgb(red, green, blue);

                fillPaint.setColor(newColor);
                // useCenter is true, so each wedge is a filled pie slice reaching the centre; the
                // disc drawn after the loop hides the inner part.
                canvas.drawArc(ringBounds,
                        startAngle + sweep * j,
                        sweep,
                        true,
                        fillPaint);
            }

            startAngle += 72;
        }

        // The disc radius is half the ring width minus innerInset (6 dp), so the visible ring is 6
        // dp thick.
        canvas.drawCircle(getWidth() / 2f,
                getHeight() / 2f,
                ringBounds.width() / 2f - innerInset,
                coverPaint
        );
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Init ring bounds.
        ringBounds = new RectF(0, 0, w, h);
    }

}
