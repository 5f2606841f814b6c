/*
 * Draws an audio waveform as a row of rounded bars and lets the user seek by touching it.
 * prepareChart reads the BarProgressModel in data, averages its samples into one height per bar,
 * builds the bar outlines into wavePath, and splits the view at playedFraction into two
 * rectangles. drawChart clips to wavePath and fills those rectangles, so each bar shows barPaint
 * left of the split and progressPaint right of it. drawChart therefore needs prepareChart to have
 * run first. onTouch turns the touch x into a 0 to 1 fraction and seeks the player reached through
 * listener.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import net.syravo.R;

import unnamed.AudioHolder;
import unnamed.AudioPlayer;
import unnamed.BarProgressModel;
import unnamed.BaseChartView;
import unnamed.DimensionUtils;
import unnamed.RoundRectItem;
import unnamed.ScreenUtils;
import unnamed.WaveListener;

public class AudioPlayerWaveView extends BaseChartView implements View.OnTouchListener {

    public float minBarHeight;
    public float maxBarHeight;
    /**
     * minBarDrawHeight is minBarHeight (6 dp) capped at the view height, so a view shorter than 6
     * dp still gets bars that fit inside it.
     */
    public float minBarDrawHeight;
    public float viewHeight;
    public int barCount;

    public Path wavePath;
    public float barCornerRadius;
    public float barWidth;
    public float barSpacing;
    public float gapWidth;
    public float viewWidth;

    public ArrayList<Float> barHeights;
    /**
     * This is audio time per bar (total sampleStep time divided by barCount), not a count of
     * samples; sample end times are divided by it to find their bar.
     */
    public float samplesPerBar;
    public float maxBarRatio;

    public WaveListener listener;

    public Paint progressPaint;
    public Paint barPaint;

    /**
     * Both rectangles are rebuilt on every prepareChart call and only read by drawChart.
     */
    public RoundRectItem playedRect;
    public RoundRectItem remainingRect;


    public AudioPlayerWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context) {
        barWidth = DimensionUtils.getDimensionFloat(R.dimen.audio_wave_bar_width, context);
        barCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.audio_wave_bar_corner_radius);

        gapWidth = context.getResources().getDimensionPixelSize(R.dimen.audio_wave_desired_gap_width);

        minBarHeight = ScreenUtils.dpToPx(6, context);

        wavePath = new Path();

        // Paint for the played part of the wave (from 0 to the current progress).
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(DimensionUtils.getThemeColor(context));

        // Paint for the remaining part of the wave (from the current progress to the end).
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(getContext().getColor(R.color.audio_wave_progress_default_color));

        // The view listens to its own touches, so every event reaches onTouch.
        setOnTouchListener(this);
    }

    @Override
    public final void drawChart(Canvas canvas) {
        // Only draw inside the bar shapes.
        canvas.clipPath(wavePath);

        // Played area
        canvas.drawRect(playedRect.left, playedRect.top, playedRect.right,
                playedRect.bottom, playedRect.paint);

        // Remaining area (after progress)
        canvas.drawRect(remainingRect.left, remainingRect.top, remainingRect.right,
                remainingRect.bottom, remainingRect.paint);
    }

    @Override
    public final void prepareChart() {
        viewHeight = Math.max(0, getHeight());  // height
        maxBarHeight = viewHeight;
        minBarDrawHeight = Math.min(viewHeight, minBarHeight);

        viewWidth = Math.max(0, getWidth());  // width
        // The bar count is the width divided by the desired bar plus gap slot, rounded, and at
        // least 1. barSpacing is then recomputed so the bars fill the width exactly. For example,
        // width 300, bar 6 and gap 4 give 30 bars in 10 px slots.
        barCount = Math.max(1, Math.round(viewWidth / (barWidth + gapWidth)));

        //construct wave Path
        BarProgressModel procData = (BarProgressModel) data;
        // With no samples the duration and samplesPerBar are 0, the loop below never runs, every
        // bar averages to 0, and all bars fall back to the minimum height.
        float audioDuration = (float) procData.sampleStep * procData.samples.size();
        samplesPerBar = audioDuration / barCount;
        barSpacing = (viewWidth / barCount) - barWidth;

        ArrayList<Float> barScales = new ArrayList<>(Collections.nCopies(barCount, 0f));
        ArrayList<Float> barWeights = new ArrayList<>(Collections.nCopies(barCount, 0f));
        // Distribute the samples over the bars.
        for (int i = 0; i < ((BarProgressModel) data).samples.size(); i++) {
            int currentSample = ((BarProgressModel) data).samples.get(i);
            // sampleTime is the end time of sample i, so with sampleStep 10 the first sample ends
            // at 10, not 0.
            float sampleTime = ((BarProgressModel) data).sampleStep * (i + 1);
            int barIndex = Math.max(0, (int) (sampleTime / samplesPerBar));
            // timeOffset is how far the sample's end lies past the start of its bar, truncated to
            // an int.
            int timeOffset = (int) (sampleTime % samplesPerBar);
            // The last sample ends exactly at the full duration, which gives barIndex equal to
            // barCount; clamping puts it into the last bar.
            barIndex = Math.max(Math.min(barIndex, barCount - 1), 0);
            int secondaryBarIndex = Math.max(barIndex - 1, 0);

            // With sampleStep 10, 5 samples and 2 bars (25 per bar), sample 2 ends at 30 with
            // offset 5. It straddles the bar boundary at 25, so half its value goes to bar 1 and
            // half to bar 0.
            if (timeOffset > 0 && timeOffset < ((BarProgressModel) data).sampleStep) {
                // sample spans two bars: split its weight.
                float weightRatio = timeOffset / (float) ((BarProgressModel) data).sampleStep;
                barScales.set(barIndex, barScales.get(barIndex) + currentSample * weightRatio);
                barWeights.set(barIndex, barWeights.get(barIndex) + weightRatio);
                barScales.set(
                        secondaryBarIndex,
                        barScales.get(secondaryBarIndex) + currentSample * (1f - weightRatio));
                barWeights.set(
                        secondaryBarIndex,
                        barWeights.get(secondaryBarIndex) + (1f - weightRatio));
            } else {
                //sample falls into one bar
                barScales.set(barIndex, barScales.get(barIndex) + currentSample);
                barWeights.set(barIndex, barWeights.get(barIndex) + 1f);
            }
        }

        // Average each bar and track the largest value.
        barHeights = new ArrayList<>();
        maxBarRatio = 0;
        for (int i = 0; i < barScales.size(); i++) {
            float weight = barWeights.get(i);
            float scale = barScales.get(i);
            // Bars that received no weight average to 0 instead of dividing by zero.
            float barRatio = weight > 0 ? scale / weight : 0;
            if (barRatio > maxBarRatio) {
                maxBarRatio = barRatio;
            }
            barHeights.add(barRatio);
        }

        wavePath.reset();
        for (int i = 0; i < barHeights.size(); i++) {
            // If every bar is 0, maxBarRatio is 0 and this is 0/0 = NaN, which the check below
            // replaces with the minimum height.
            float heightScale = barHeights.get(i) / maxBarRatio;
            // Heights map linearly from minBarDrawHeight to the full view height. For example,
            // height 40, minimum 6 and scale 0.5 give 34 * 0.5 + 6 = 23.
            float barHeight = (maxBarHeight - minBarDrawHeight) * heightScale + minBarDrawHeight;
            barHeight = Math.min(Math.max(barHeight, minBarDrawHeight), maxBarHeight);
            if (Float.isNaN(barHeight)) {
                barHeight = minBarDrawHeight;
            }
            float yOff = (viewHeight - barHeight) / 2f;
            float barSpacingOffset = barSpacing / 2f;
            float xOff = i * (barWidth + barSpacing);
            // Each bar owns a slot of barWidth + barSpacing and is inset by half the spacing on
            // both sides, so it is exactly barWidth wide and centred in its slot.
            wavePath.addRoundRect(
                    xOff + barSpacingOffset,
                    yOff,
                    (i + 1) * (barWidth + barSpacing) - barSpacingOffset,
                    yOff + barHeight,
                    barCornerRadius,
                    barCornerRadius,
                    Path.Direction.CW);
        }

        // Played and remaining part of the wave

        float xOff = 0;
        float yOff = 0;
        // The split x is the played fraction of the width; playedFraction 0.25 on a 300 px view
        // splits at 75.
        float xOffLabel = xOff + viewWidth * procData.playedFraction;

        // Both rectangles cover the whole view height; the clip to wavePath limits the fill to the
        // bar shapes.
        playedRect = new RoundRectItem(xOff,
                yOff,
                xOffLabel,
                xOff + viewHeight,
                barPaint);

        remainingRect = new RoundRectItem(xOffLabel,
                yOff,
                xOff + viewWidth,
                xOff + viewHeight,
                progressPaint);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Both branches return true, so the view consumes every touch even when no seek happens.
        if (listener != null && data != null && ((BarProgressModel) data).isValid()) {
            if (viewWidth > 0
                    && (event.getAction() == MotionEvent.ACTION_DOWN
                    || MotionEvent.ACTION_MOVE == event.getAction()
                    || MotionEvent.ACTION_UP == event.getAction())) {
                // Touch x is clamped to [0, width], so dragging past either edge seeks to the
                // start or the end.
                float touchX = Math.max(0, Math.min(Math.max(event.getX(), 0), getWidth()));
                float progress = touchX / viewWidth;
                // Seeking happens on down, move and up alike; the cast below requires listener to
                // be an AudioHolder whose player is an AudioPlayer.
                progress = Math.min(1, Math.max(0, progress));
                ((AudioPlayer) ((AudioHolder) listener).player).playback.seekTo(progress);
            }
            return true;
        }

        return true;
    }

    public void setListener(WaveListener listener) {
        this.listener = listener;
    }
}
