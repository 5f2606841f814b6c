/*
 * Draws recording amplitudes as rounded bars packed against the right edge, with the newest
 * amplitude rightmost. prepareChart reads the AmplitudeModel in data, scales each amplitude
 * against the largest one, and adds one bar per amplitude to wavePath. drawChart clips to that
 * path and fills the whole view with barPaint, so only the bars show.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import net.syravo.R;

import unnamed.AmplitudeModel;
import unnamed.BaseChartView;
import unnamed.DimensionUtils;
import unnamed.InterpolationUtils;
import unnamed.ScreenUtils;

public class AudioRecorderWaveView extends BaseChartView {

    public float barCornerRadius;
    public float barWidth;
    public float gapWidth;

    public float minBarHeight;
    public float minBarDrawHeight;
    public float viewHeight;
    public float viewHeightCopy;
    public float maxAmplitude;

    public Path wavePath;

    public Paint barPaint;

    public AudioRecorderWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context) {
        barWidth = DimensionUtils.getDimensionFloat(R.dimen.audio_wave_bar_width, context);
        barCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.audio_wave_bar_corner_radius);

        gapWidth = context.getResources().getDimensionPixelSize(R.dimen.audio_wave_desired_gap_width);

        minBarHeight = ScreenUtils.dpToPx(6, context);

        // Paint for the bars.
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(context.getColor(R.color.gray_new));

        wavePath = new Path();
    }

    @Override
    public final void drawChart(Canvas canvas) {
        // Only draw inside the bar shapes.
        canvas.clipPath(wavePath);

        //Paint the whole canvas size
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
    }

    @Override
    public final void prepareChart() {
        viewHeight = getHeight(); // height
        viewHeightCopy = viewHeight;
        minBarDrawHeight = Math.min(viewHeight, minBarHeight);

        // Find the largest amplitude
        AmplitudeModel procData = (AmplitudeModel) data;
        // The maximum starts at minAmplitude, so when every amplitude is below that floor the bars
        // stay short instead of stretching to full height; an empty list leaves it at
        // minAmplitude.
        maxAmplitude = procData.minAmplitude;
        for (int currentSample : ((AmplitudeModel) data).amplitudes) {
            maxAmplitude = Math.max(maxAmplitude, currentSample);
        }

        wavePath.reset();
        for (int i = ((AmplitudeModel) data).amplitudes.size() - 1; i >= 0; i--) {
            float barSpacingOffset = gapWidth / 2f;

            // A zero maxAmplitude with a zero amplitude gives 0/0 = NaN, which the check below
            // turns into the minimum height.
            float heightScale = ((AmplitudeModel) data).amplitudes.get(i) / maxAmplitude;
            float barHeight = InterpolationUtils.lerp(
                    viewHeightCopy,
                    minBarDrawHeight,
                    heightScale,
                    minBarDrawHeight);
            if (Float.isNaN(barHeight)) {
                barHeight = minBarDrawHeight;
            }

            // The bar is centred vertically in the view.
            float yOff = (viewHeight - barHeight) / 2f;

            int barsFromLast = ((AmplitudeModel) data).amplitudes.size() - 1 - i;
            // Bars are laid out from the right edge, newest last.
            float xOff = getWidth() - barWidth - barSpacingOffset - barsFromLast * (barWidth + gapWidth) - (barWidth + gapWidth) * ((AmplitudeModel) data).barIndexOffset;
            wavePath.addRoundRect(
                    xOff,
                    yOff,
                    xOff + barWidth,
                    yOff + barHeight,
                    barCornerRadius,
                    barCornerRadius,
                    Path.Direction.CW);
        }
    }
}
