/*
 * Draws a horizontally scrollable, pinch-zoomable chart of one value per day from MoodChartData: a
 * smoothed line with a filled area, colored dots, vertical range strokes or dots, stacked dots, a
 * comparison curve, guidelines, labels, markers and a dashed target line. init builds the paints,
 * paths, scroller and gesture detectors once. prepareChart turns the data, the view size and
 * pixelsPerDay into paths and lists of circles, labels and rects, placing day i at x = i *
 * pixelsPerDay. drawChart paints those lists, shifting the day content by scrollOffset and
 * painting fixed edges, right labels and icons over it. Touch, zoomAt and computeScroll change
 * pixelsPerDay or scrollOffset; when a viewport listener is set, zoomAt and loadVisibleDays ask it
 * for data and older days.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.MoodChartDetailActivity;

import unnamed.ChartMath;
import unnamed.ViewUtils;
import unnamed.BaseChartView;
import unnamed.ChartCircle;
import unnamed.ChartLoadState;
import unnamed.DetailCallback;
import unnamed.ServiceLocator;
import unnamed.ChartRunnable;
import unnamed.ChartGestureListener;
import unnamed.ColorDataSource;
import unnamed.MoodChartData;
import unnamed.MathUtils;
import unnamed.QueryUtils;
import unnamed.ViewportListener;
import unnamed.QueryTask;
import unnamed.ChartMarker;
import unnamed.ColoredValue;
import unnamed.LineValue;
import unnamed.RangeValue;
import unnamed.ChartScaleListener;
import unnamed.VerticalGuide;
import unnamed.StackedValues;
import unnamed.DataModuleProvider;
import unnamed.QueryMapper;
import unnamed.ComparedValue;
import unnamed.ColorUtils;
import unnamed.FilterUtils;
import unnamed.ChartText;
import unnamed.DrawableUtils;
import unnamed.EdgeRect;

public class MoodChartView extends BaseChartView {

    /**
     * Gap in pixels (5dp) between paddingLeft and day 0. Content width subtracts it on both sides,
     * and drawChart adds it to the horizontal translation.
     */
    public float edgeInset;
    /**
     * Minimum right padding that prepareChart restores before widening paddingRight to fit the
     * right-hand labels.
     */
    public int defaultPaddingRight;

    public Path linePath;
    public Path areaPath;
    public Path connectingPath;
    public Path dashedPath;
    public Path targetLinePath;

    public Paint guidelinePaint;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint areaPaint;
    public Paint linePaintGlow;
    public Paint areaPaintGlow;
    public Paint bottomLabelPaint;
    public Paint verticalGuidePaint;
    public Paint connectingLinePaint;
    public Paint lineStrokePaint;
    public Paint lineStrokeGlowPaint;
    public Paint dotPaint;
    public Paint leftEdgePaint;
    public Paint rightEdgePaint;
    public Paint backgroundEdgePaint;
    public Paint leftLabelPaint;
    public Paint rightLabelPaint;
    public Paint targetLinePaint;

    public ArrayList<ChartCircle> primaryCircles;
    public ArrayList<ChartCircle> secondaryCircles;
    public ArrayList<ChartCircle> tertiaryCircles;
    public ArrayList<ChartText> leftLabels;
    public ArrayList<ChartText> rightLabels;
    public ArrayList<VerticalGuide> verticalGuides;
    public ArrayList<EdgeRect> edgeRects;
    public ArrayList<Drawable> iconDrawables;
    public ArrayList<Float> guidelineYs;

    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int labelPadding;
    public int labelBaseline;
    public int iconSize;
    public int fadeWidth;
    public int edgeGradientWidth;
    public int rightEdgeOffset;
    public float dotRadius;
    public float pointRadius;

    public OverScroller scroller;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    /**
     * Posted by schedulePostScroll. Any pending instance is removed before a new one is posted,
     * and it is removed and cleared in onDetachedFromWindow.
     */
    public ChartRunnable scrollRunnable;
    /**
     * Posted on each ACTION_DOWN after the tap timeout. It is removed when a drag starts, on
     * ACTION_UP or ACTION_CANCEL, and on detach.
     */
    public ChartRunnable tapRunnable;

    /**
     * Largest scrollOffset in pixels, equal to the width of all loaded days minus the visible
     * content width and never below 0. It is set by prepareChart and used as the fling bound and
     * the right clip edge.
     */
    public float maxScrollOffset = 0;
    public boolean isDragging = false;
    public int touchSlop;
    public float touchDownX, touchDownY;
    public boolean isMultiTouch;
    public boolean isScaling;

    public float pixelsPerDay;
    /**
     * Horizontal scroll in pixels from day 0. It starts at Float.MAX_VALUE, so the first
     * prepareChart clamps it to maxScrollOffset and the chart opens scrolled to its last loaded
     * day.
     */
    public float scrollOffset = Float.MAX_VALUE;
    /**
     * Guards the one-time 20dp default spacing in prepareChart, so a zoom level set later survives
     * further data changes.
     */
    public boolean isSpacingInitialized;

    /**
     * Left edge of the left fade. The area left of it is covered with the background color by an
     * EdgeRect in prepareChart.
     */
    public int chartLeftEdgeFadeStartWidth;

    public ViewportListener viewportListener;

    public static final int NONE = 0;

    public MoodChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context) {
        setClickable(true);
        setFocusable(true);

        setForeground(DrawableUtils.getDrawable(R.drawable.ripple_rectangle_with_corners_normal, getContext()));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(3));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        linePath = new Path();

        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setStyle(Paint.Style.FILL);
        areaPath = new Path();

        // Copies strokePaint, so the glow line keeps the 3dp round stroke and only its colors and
        // shader are changed in prepareChart.
        linePaintGlow = new Paint(strokePaint);
        areaPaintGlow = new Paint(areaPaint);

        guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeJoin(Paint.Join.ROUND);
        guidelinePaint.setColor(getContext().getColor(R.color.chart_guideline));
        // A stroke width of 0 makes Android draw a one-pixel hairline whatever the density.
        guidelinePaint.setStrokeWidth(0);

        bottomLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomLabelPaint.setColor(getContext().getColor(R.color.text_gray));
        bottomLabelPaint.setTextSize(ViewUtils.getDimensionPx(R.dimen.text_chart_labels_size,
                getContext()));
        bottomLabelPaint.setTextAlign(Paint.Align.CENTER);

        verticalGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verticalGuidePaint.setStyle(Paint.Style.STROKE);
        verticalGuidePaint.setColor(getContext().getColor(R.color.chart_guideline));
        verticalGuidePaint.setStrokeWidth(dpToPx(2));
        verticalGuidePaint.setPathEffect(
                new DashPathEffect(new float[]{dpToPx(5), dpToPx(4)}, 0));

        connectingLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectingLinePaint.setStyle(Paint.Style.STROKE);
        connectingLinePaint.setStrokeWidth(dpToPx(4));
        connectingLinePaint.setStrokeCap(Paint.Cap.ROUND);
        connectingLinePaint.setStrokeJoin(Paint.Join.ROUND);
        connectingPath = new Path();

        lineStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lineStrokePaint.setStyle(Paint.Style.STROKE);
        lineStrokePaint.setStrokeWidth(dpToPx(6));
        lineStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Copied before any shader is set, so it shares the stroke width and cap. prepareChart
        // sets the width on both paints together.
        lineStrokeGlowPaint = new Paint(lineStrokePaint);
        dashedPath = new Path();

        // Placeholder only. prepareChart overwrites both pointRadius and dotRadius from the zoom
        // level.
        pointRadius = dpToPx(5);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);

        iconSize = ViewUtils.getDimensionPx(R.dimen.mood_chart_icon_size, context);
        labelPadding = dpToPx(10);
        labelBaseline = dpToPx(4);
        dotRadius = dpToPx(5);
        paddingLeft = dpToPx(32);
        paddingBottom = dpToPx(26);
        paddingTop = dpToPx(28);
        paddingRight = dpToPx(24);
        defaultPaddingRight = paddingRight;

        float density = getResources().getDisplayMetrics().density;
        edgeInset = 5 * density;

        fadeWidth = dpToPx(8);
        chartLeftEdgeFadeStartWidth = dpToPx(20);
        edgeGradientWidth = dpToPx(6);
        rightEdgeOffset = dpToPx(6);
        leftEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftEdgePaint.setStyle(Paint.Style.FILL);
        rightEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightEdgePaint.setStyle(Paint.Style.FILL);
        backgroundEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundEdgePaint.setStyle(Paint.Style.FILL);

        leftLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftLabelPaint.setColor(getContext().getColor(R.color.text_gray));
        leftLabelPaint.setTextSize(ViewUtils.getDimensionPx(R.dimen.text_chart_labels_size,
                getContext()));
        leftLabelPaint.setTextAlign(Paint.Align.CENTER);
        rightLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightLabelPaint.setColor(getContext().getColor(R.color.text_gray));
        rightLabelPaint.setTextSize(ViewUtils.getDimensionPx(R.dimen.text_chart_labels_size,
                getContext()));
        rightLabelPaint.setTextAlign(Paint.Align.LEFT);

        targetLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        targetLinePaint.setStyle(Paint.Style.STROKE);
        targetLinePaint.setStrokeWidth(dpToPx(2));
        targetLinePaint.setColor(ViewUtils.getThemeColor(getContext()));
        targetLinePaint.setPathEffect(
                new DashPathEffect(new float[]{dpToPx(5), dpToPx(4)}, 0));
        targetLinePath = new Path();

        scroller = new OverScroller(context);

        ChartGestureListener gestureListener = new ChartGestureListener(0, this);
        gestureDetector = new GestureDetector(context, gestureListener);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        ChartScaleListener scaleListener = new ChartScaleListener(this, 1);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    @Override
    public final void prepareChart() {
        // Resetting first keeps paddingRight from only ever growing across repeated calls. Labels
        // that became narrower shrink it again.
        paddingRight = defaultPaddingRight;
        if (((MoodChartData) data).rightLabels != null && !((MoodChartData) data).rightLabels.isEmpty()) {
            float maxLabelWidth = 0f;
            for (String label : (List<String>) ((MoodChartData) data).rightLabels) {
                if (label != null) {
                    maxLabelWidth = Math.max(maxLabelWidth, rightLabelPaint.measureText(label));
                }
            }
            // Example: right labels measuring 40 and 55 px with labelPadding 10 give max(24, 65) =
            // 65 px of right padding.
            paddingRight = Math.max(paddingRight, (int) maxLabelWidth + labelPadding);
        }

        // Width available for day positions. The earlier padding step must run first because
        // paddingRight feeds into it.
        float contentWidth = getWidth() - paddingLeft - paddingRight - edgeInset * 2f;
        if (viewportListener == null) {
            // Without a listener, all dayCount days are fitted into the width. For example, a 300
            // px width and 31 days give 300 / 30 = 10 px per day. The max(1, …) avoids dividing by
            // zero for one or zero days.
            pixelsPerDay = contentWidth / Math.max(1, ((MoodChartData) data).dayCount - 1);
        } else {
            // Scrollable mode starts at 20dp per day, but only on the first call. Later calls keep
            // the spacing set by zooming.
            if (!isSpacingInitialized) {
                float density = getResources().getDisplayMetrics().density;
                float defaultPixelsPerDayDp = 20f;
                pixelsPerDay = density * defaultPixelsPerDayDp;
                isSpacingInitialized = true;
            }
            // Raises the spacing so the loaded days never occupy less than the full width. For
            // example, 300 px and 11 loaded days force at least 30 px per day.
            if (contentWidth > 0 && ((MoodChartData) data).loadedDayCount > 1) {
                float minPixelsPerDay = contentWidth / (((MoodChartData) data).loadedDayCount - 1);
                pixelsPerDay = Math.max(pixelsPerDay, minPixelsPerDay);
            }
        }

        // Example: 20 px per day, 60 loaded days and a 300 px content width give 59 * 20 - 300 =
        // 880 px. If the days fit, the result is 0.
        maxScrollOffset = Math.max(0, pixelsPerDay * (((MoodChartData) data).loadedDayCount - 1) - contentWidth);
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset));
        backgroundEdgePaint.setColor(((MoodChartData) data).backgroundColor);
        rightLabelPaint.setColor(((MoodChartData) data).rightLabelColor);

        // Line width and dot radius grow with the zoom level.
        float pixelsPerDayDp = pixelsPerDay / getResources().getDisplayMetrics().density;
        // Maps the spacing linearly from 1.6dp (ratio 0) to 20dp (ratio 1). At 10dp, (10 - 1.6) /
        // 18.4 ≈ 0.457, giving a line width of 2 + 0.457 * 4 ≈ 3.83dp and a dot radius of 3.5 +
        // 0.457 * 1.5 ≈ 4.19dp.
        float fillRatio = Math.max(0f, Math.min(1f, (pixelsPerDayDp - 1.6f) / 18.4f));
        float lineWidthDp = 2f + fillRatio * (6f - 2f);
        float lineWidthPx = lineWidthDp * getResources().getDisplayMetrics().density;
        lineStrokePaint.setStrokeWidth(lineWidthPx);
        lineStrokeGlowPaint.setStrokeWidth(lineWidthPx);

        float dotRadiusDp = 3.5f + fillRatio * (5f - 3.5f);
        float dotRadiusPx = dotRadiusDp * getResources().getDisplayMetrics().density;
        dotRadius = dotRadiusPx;
        pointRadius = dotRadiusPx;

        guidelineYs = new ArrayList<>();
        int guidelineCount = ((MoodChartData) data).guidelineCount;
        if (guidelineCount > 0) {
            float guidelineArea = getHeight() - paddingBottom - paddingTop;
            // Spreads the guidelines evenly from paddingTop to the bottom padding. For example, 5
            // lines over 172 px give spacing 43 and y values 28, 71, 114, 157 and 200. A single
            // line sits at paddingTop, because only i = 0 is used.
            float spacing = guidelineCount > 1
                    ? guidelineArea / (guidelineCount - 1)
                    : guidelineArea / 2f;
            for (int i = 0; i < guidelineCount; i++) {
                guidelineYs.add(paddingTop + i * spacing);
            }
        }

        iconDrawables = new ArrayList<>();
        ArrayList<Drawable> icons = ((MoodChartData) data).icons;
        if (guidelineYs != null) {
            // One icon per guideline, with extra icons or extra guidelines ignored. Each icon is
            // placed at x = 0 with its square centered vertically on its guideline.
            int iconCount = Math.min(icons.size(), guidelineYs.size());
            for (int i = 0; i < iconCount; i++) {
                Drawable icon = icons.get(i);
                float guidelineY = guidelineYs.get(i);
                int left = dpToPx(0);
                int top = (int) (guidelineY - iconSize / 2f);
                iconDrawables.add(withBounds(icon, left, top, left + iconSize, top + iconSize));
            }
        }

        edgeRects = new ArrayList<>();
        int bg = ((MoodChartData) data).backgroundColor;
        // The background color at alpha 0 is the transparent end of both edge fades.
        int bgTransparent = ColorUtils.withAlpha(bg, 0);
        float fadeEnd = chartLeftEdgeFadeStartWidth + fadeWidth;

        // Over fadeWidth pixels from chartLeftEdgeFadeStartWidth, the gradient goes from the
        // opaque background to transparent, so scrolled content fades in at the left. CLAMP keeps
        // the end colors outside that span.
        leftEdgePaint.setShader(new LinearGradient(
                chartLeftEdgeFadeStartWidth, 0, fadeEnd, 0,
                bg, bgTransparent, Shader.TileMode.CLAMP));
        edgeRects.add(new EdgeRect(chartLeftEdgeFadeStartWidth, fadeEnd, getHeight(), leftEdgePaint));

        // The right fade starts rightEdgeOffset pixels past the content area and runs
        // edgeGradientWidth pixels from transparent to the opaque background.
        float rightFadeStart = getWidth() - paddingRight + rightEdgeOffset;
        float rightFadeEnd = rightFadeStart + edgeGradientWidth;
        rightEdgePaint.setShader(new LinearGradient(
                rightFadeStart, 0, rightFadeEnd, 0,
                bgTransparent, bg, Shader.TileMode.CLAMP));
        edgeRects.add(new EdgeRect(rightFadeStart, rightFadeEnd, getHeight(), rightEdgePaint));

        // Solid background rects cover everything left of the left fade and right of the right
        // fade. Since drawChart paints them after the scrolled content, they hide the days
        // scrolled past the edges.
        edgeRects.add(new EdgeRect(0, chartLeftEdgeFadeStartWidth, getHeight(), backgroundEdgePaint));
        edgeRects.add(new EdgeRect(rightFadeEnd, getWidth(), getHeight(), backgroundEdgePaint));

        float chartTop = paddingTop;
        float chartBottom = getHeight() - paddingBottom;

        // Positions are spread evenly from 0 to 1 between chartTop and chartBottom, so the first
        // color sits at the top. Every shader is vertical, so a point's color depends on its
        // height, not its day.
        if (((MoodChartData) data).gradientColors.size() > 1) {
            int gradientSize = ((MoodChartData) data).gradientColors.size();
            int[] lineGradientColors = new int[gradientSize];
            int[] areaGradientColors = new int[gradientSize];
            int[] areaGlowGradientColors = new int[gradientSize];
            float[] positions = new float[gradientSize];
            int[] solidLineGradientColors = new int[gradientSize];

            for (int i = 0; i < gradientSize; i++) {
                int color = (Integer) ((MoodChartData) data).gradientColors.get(i);
                solidLineGradientColors[i] = color;
                lineGradientColors[i] = ColorUtils.withAlpha(color, 25);
                areaGradientColors[i] = ColorUtils.withAlpha(color, 38 * 2);
                areaGlowGradientColors[i] = ColorUtils.withAlpha(color, 7);
                positions[i] = i / (float) (gradientSize - 1);
            }

            // The solid colors go to both line paints. Faded copies go to the area (alpha 25), the
            // glow line and glow range strokes (alpha 76), and the glow area (alpha 7).
            LinearGradient lineShader = new LinearGradient(0, chartTop, 0, chartBottom,
                    solidLineGradientColors, positions, Shader.TileMode.CLAMP);
            LinearGradient gradient = new LinearGradient(0, chartTop, 0, chartBottom,
                    lineGradientColors, positions, Shader.TileMode.CLAMP);
            LinearGradient lineGradient = new LinearGradient(0, chartTop, 0, chartBottom,
                    areaGradientColors, positions, Shader.TileMode.CLAMP);
            LinearGradient lineGlowGradient = new LinearGradient(0, chartTop, 0, chartBottom,
                    areaGlowGradientColors, positions, Shader.TileMode.CLAMP);
            strokePaint.setShader(lineShader);
            areaPaint.setShader(gradient);
            lineStrokePaint.setShader(lineShader);
            linePaintGlow.setShader(lineGradient);
            areaPaintGlow.setShader(lineGlowGradient);
            lineStrokeGlowPaint.setShader(lineGradient);
        } else if (((MoodChartData) data).gradientColors.size() == 1) {
            int color = (Integer) ((MoodChartData) data).gradientColors.get(0);
            strokePaint.setColor(color);
            strokePaint.setShader(null);
            areaPaint.setColor(ColorUtils.withAlpha(color, 25));
            areaPaint.setShader(null);
            lineStrokePaint.setColor(color);
            lineStrokePaint.setShader(null);
            linePaintGlow.setColor(ColorUtils.withAlpha(color, 38 * 2));
            linePaintGlow.setShader(null);
            areaPaintGlow.setColor(ColorUtils.withAlpha(color, 7));
            areaPaintGlow.setShader(null);
            lineStrokeGlowPaint.setColor(ColorUtils.withAlpha(color, 38 * 2));
            lineStrokeGlowPaint.setShader(null);
        }

        linePath.reset();
        areaPath.reset();
        float bottom = getHeight() - paddingBottom;
        float contentHeight = bottom - paddingTop;
        ArrayList<PointF> points = new ArrayList<>();

        for (int i = 0; i < ((MoodChartData) data).lineValues.size(); i++) {
            LineValue point = (LineValue) ((MoodChartData) data).lineValues.get(i);
            // A negative value marks a missing day and is left out of the curve. Because x still
            // uses the index i, later days keep their positions.
            if (point.value < 0) {
                continue;
            }

            float x = i * pixelsPerDay;
            // Values map from 1 at paddingTop to 0 at the bottom padding. For example, with a 172
            // px content height and paddingTop 28, a value of 0.25 gives 172 - 43 + 28 = 157.
            float y = contentHeight - point.value * contentHeight + paddingTop;
            points.add(new PointF(x, y));
        }

        if (!points.isEmpty()) {
            PointF first = points.get(0);

            linePath.moveTo(first.x, first.y);
            areaPath.moveTo(first.x, first.y);
            // After moveTo to the first point, ChartMath.appendSmoothCurve receives the points,
            // the vertical bounds and both paths.
            ChartMath.appendSmoothCurve(points, paddingTop, getHeight() - paddingBottom, linePath, areaPath);
            PointF last = points.get(points.size() - 1);
            // Closes the area by dropping from the last point to the bottom, going back to the
            // first point's x and closing the path. The fill therefore lies under the curve only
            // between the first and last drawn days.
            areaPath.lineTo(last.x, bottom);
            areaPath.lineTo(first.x, bottom);
            areaPath.close();
        }

        primaryCircles = new ArrayList<>();
        float pointAreaHeight = getHeight() - paddingBottom;
        float pointContentHeight = pointAreaHeight - paddingTop;

        for (int i = 0; i < ((MoodChartData) data).dotValues.size(); i++) {
            ColoredValue point = (ColoredValue) ((MoodChartData) data).dotValues.get(i);

            if (point.value < 0) {
                continue;
            }

            float x = i * pixelsPerDay;
            float y = pointContentHeight - point.value * pointContentHeight + paddingTop;
            int fillColor = point.color;
            MoodChartData chartDataCircle = (MoodChartData) data;
            // When only the leading days are dimmed, their dots are mixed with backgroundColor by
            // ColorUtils.blend at 0.3. When allDimmed is set, the dots keep their own color here,
            // unlike the range dots below.
            if (!chartDataCircle.allDimmed && i < chartDataCircle.dimmedDayCount) {
                fillColor = ColorUtils.blend(chartDataCircle.backgroundColor, 0.3f, fillColor);
            }
            primaryCircles.add(new ChartCircle(x, y, dotRadius, fillColor));
        }

        leftLabels = new ArrayList<>();
        if (!((MoodChartData) data).xLabels.isEmpty()) {
            String densityLabel = (String) ((MoodChartData) data).xLabels.get(0);
            // The step between labels comes from the width of the first label plus 16dp, the day
            // spacing and xLabelSpacing, so labels do not overlap when zoomed out.
            int step = ChartMath.labelStep(leftLabelPaint.measureText(densityLabel) + dpToPx(16), pixelsPerDay, ((MoodChartData) data).xLabelSpacing);
            Paint.FontMetrics metrics = leftLabelPaint.getFontMetrics();
            float labelY = getHeight() - metrics.descent - dpToPx(2);
            int count = ((MoodChartData) data).xLabels.size();

            // Starting at (count - 1) % step makes the last label always land on a step. For
            // example, 11 labels with step 3 start at 1 and show indices 1, 4, 7 and 10.
            for (int i = (count - 1) % step; i < count; i += step) {
                String text = (String) ((MoodChartData) data).xLabels.get(i);
                float x = i * pixelsPerDay;
                leftLabels.add(new ChartText(text, x, labelY, leftLabelPaint));
            }
        }

        rightLabels = new ArrayList<>();
        List<String> rightLabelTexts = ((MoodChartData) data).rightLabels;
        if (rightLabelTexts != null && !rightLabelTexts.isEmpty()) {
            Paint.FontMetrics metrics = rightLabelPaint.getFontMetrics();
            // ascent is negative and descent positive, so subtracting their midpoint from a
            // guideline's y centers the text vertically on that line.
            float baseline = (metrics.ascent + metrics.descent) / 2f;
            float labelX = getWidth() - paddingRight + labelPadding;
            float availableHeight = getHeight() - paddingTop - paddingBottom;
            // Right labels are spaced like guidelines over the content height. For example, 5
            // labels over 172 px sit 43 px apart. Null entries keep their slot but draw nothing.
            float spacing = availableHeight / Math.max(1, ((MoodChartData) data).rightLabels.size() - 1);
            for (int i = 0; i < ((MoodChartData) data).rightLabels.size(); i++) {
                String text = (String) ((MoodChartData) data).rightLabels.get(i);
                if (text != null) {
                    float y = paddingTop + i * spacing - baseline;
                    rightLabels.add(new ChartText(text, labelX, y, rightLabelPaint));
                }
            }
        }

        verticalGuides = new ArrayList<>();
        List<ChartMarker> bottomLabels = ((MoodChartData) data).markers;
        if (bottomLabels != null && !bottomLabels.isEmpty()) {
            Paint.FontMetrics metrics = bottomLabelPaint.getFontMetrics();
            float textY = labelBaseline - metrics.ascent;
            // Each vertical guide spans between two values taken from guidelineYs, and its label
            // is drawn labelBaseline pixels below the top of the view.
            float guidelineYTop = guidelineYs.get(0);
            float guidelineYBottom = MathUtils.fromEnd(1, guidelineYs);

            for (ChartMarker bottomLabel : bottomLabels) {
                // Markers sit halfway between two days. For example, position 7 at 20 px per day
                // gives x = 140 - 10 = 130, between day 6 and day 7.
                float x = bottomLabel.position * pixelsPerDay - pixelsPerDay / 2;
                verticalGuides.add(new VerticalGuide(bottomLabel.label, x, textY, guidelineYTop, guidelineYBottom));
            }
        }

        connectingPath.reset();
        // Clears the shader from a previous call, so a single compared color is not hidden by an
        // old gradient.
        connectingLinePaint.setShader(null);
        List<ComparedValue> comparedPoints = ((MoodChartData) data).comparedValues;

        if (comparedPoints != null && !comparedPoints.isEmpty()) {
            float compareHeight = (float) getHeight() - paddingBottom - paddingTop;
            ArrayList<PointF> compareLinePoints = new ArrayList<>();
            float minValue = Float.MAX_VALUE;
            float maxValue = Float.MIN_VALUE;

            for (int i = 0; i < ((MoodChartData) data).comparedValues.size(); i++) {
                ComparedValue point = (ComparedValue) ((MoodChartData) data).comparedValues.get(i);

                if (point.value < 0) {
                    continue;
                }

                float x = i * pixelsPerDay;
                float y = compareHeight - point.value * compareHeight + paddingTop;
                compareLinePoints.add(new PointF(x, y));
                // Tracks the smallest and largest drawn compared value, so the gradient below
                // spans only the height the curve actually reaches.
                minValue = Math.min(minValue, point.value);
                maxValue = Math.max(maxValue, point.value);
            }

            if (!compareLinePoints.isEmpty()) {
                PointF first = compareLinePoints.get(0);
                connectingPath.moveTo(first.x, first.y);
                ChartMath.appendSmoothCurve(compareLinePoints, paddingTop, getHeight() - paddingBottom, connectingPath);
            }

            List<Integer> compareColors = ((MoodChartData) data).comparedColors;

            if (compareColors != null) {
                if (compareColors.size() > 1 && !compareLinePoints.isEmpty()) {
                    int colorCount = ((MoodChartData) data).comparedColors.size();
                    int[] colors = new int[colorCount];
                    float[] positions = new float[colorCount];

                    for (int i = 0; i < colorCount; i++) {
                        colors[i] = (Integer) ((MoodChartData) data).comparedColors.get(i);
                        positions[i] = i / (float) (colorCount - 1);
                    }

                    // The largest value gives the smallest y, so the first color sits at the
                    // curve's highest point. For example, values from 0.2 to 0.8 over 172 px from
                    // y 28 give a gradient from y 62.4 to 165.6.
                    float startY = compareHeight - maxValue * compareHeight + paddingTop;
                    float endY = compareHeight - minValue * compareHeight + paddingTop;
                    // When every compared value is equal, both ends would coincide. Adding one
                    // pixel gives the gradient a non-zero length.
                    if (startY == endY) {
                        endY++;
                    }
                    LinearGradient gradient = new LinearGradient(
                            0, startY, 0, endY,
                            colors, positions, Shader.TileMode.CLAMP);
                    connectingLinePaint.setShader(gradient);
                } else if (((MoodChartData) data).comparedColors.size() == 1) {
                    connectingLinePaint.setColor((Integer) ((MoodChartData) data).comparedColors.get(0));
                }
            }
        }

        dashedPath.reset();
        secondaryCircles = new ArrayList<>();
        List<RangeValue> partialPoints = ((MoodChartData) data).rangeValues;

        if (partialPoints != null && !partialPoints.isEmpty()) {
            float partialHeight = (float) getHeight() - paddingBottom - paddingTop;

            for (int i = 0; i < ((MoodChartData) data).rangeValues.size(); i++) {
                RangeValue point = (RangeValue) ((MoodChartData) data).rangeValues.get(i);

                // Ranges with a negative start or end are skipped, but their day index still
                // counts toward x.
                if (point.start < 0 || point.end < 0) {
                    continue;
                }

                float x = i * pixelsPerDay;
                float y2 = partialHeight - point.end * partialHeight + paddingTop;
                float y1 = partialHeight - point.start * partialHeight + paddingTop;

                // A range too short to draw as a line is shown as a dot.
                if (Math.abs(y2 - y1) < 0.1f) {
                    int color = ((MoodChartData) data).backgroundColor;
                    if (!((MoodChartData) data).gradientColors.isEmpty()) {
                        if (((MoodChartData) data).gradientColors.size() == 1) {
                            color = (Integer) ((MoodChartData) data).gradientColors.get(0);
                        } else {
                            // Picks the gradient color at the range's height, since index 0 is the
                            // top color. For example, with 5 colors and end 0.8, round(0.2 * 4) =
                            // 1.
                            int colorIndex = Math.max(0, Math.min(
                                    Math.round((1f - point.end) * (((MoodChartData) data).gradientColors.size() - 1)),
                                    ((MoodChartData) data).gradientColors.size() - 1));
                            color = (Integer) ((MoodChartData) data).gradientColors.get(colorIndex);
                        }
                    }
                    MoodChartData chartDataCircle = (MoodChartData) data;
                    // Unlike the main dots, range dots are also blended when allDimmed is set.
                    if (shouldRenderAsSchedulePoint(chartDataCircle, i)) {
                        color = ColorUtils.blend(chartDataCircle.backgroundColor, 0.3f, color);
                    }
                    secondaryCircles.add(new ChartCircle(x, y2, pointRadius, color));
                } else {
                    // A vertical stroke from end to start at the day's x. It is drawn with
                    // lineStrokePaint, or its glow copy for dimmed days.
                    dashedPath.moveTo(x, y2);
                    dashedPath.lineTo(x, y1);
                }
            }
        }

        tertiaryCircles = new ArrayList<>();
        List<StackedValues> stackedPoints = ((MoodChartData) data).stackedValues;

        if (stackedPoints != null && !stackedPoints.isEmpty()) {
            float stackedHeight = getHeight() - paddingBottom - paddingTop;

            for (int i = 0; i < ((MoodChartData) data).stackedValues.size(); i++) {
                StackedValues stackedPoint = (StackedValues) ((MoodChartData) data).stackedValues.get(i);
                List<Float> values = stackedPoint.values;
                List<Integer> colors = stackedPoint.colors;

                // A day whose values and colors lists differ in length is dropped entirely,
                // because entries are paired by index.
                if (values.size() != colors.size()) {
                    continue;
                }

                for (int j = 0; j < values.size(); j++) {
                    Float value = values.get(j);
                    Integer color = colors.get(j);

                    // Single entries with a null or negative value or a null color are skipped.
                    // The other dots of the same day are still drawn.
                    if (value == null || value < 0 || color == null) {
                        continue;
                    }

                    float x = i * pixelsPerDay;
                    float y = stackedHeight - value * stackedHeight + paddingTop;
                    tertiaryCircles.add(new ChartCircle(x, y, pointRadius, color));
                }
            }
        }

        targetLinePath.reset();
        Float targetValue = ((MoodChartData) data).targetValue;
        if (targetValue != null) {
            float targetAreaHeight = getHeight() - paddingBottom;
            float targetContentHeight = targetAreaHeight - paddingTop;
            // Example: a target of 0.75 over 172 px with paddingTop 28 gives y = 28 + 0.25 * 172 =
            // 71. The line spans the content area in fixed view coordinates and does not scroll.
            float targetY = paddingTop + (1f - targetValue) * targetContentHeight;
            targetLinePath.moveTo(paddingLeft, targetY);
            targetLinePath.lineTo(getWidth() - paddingRight, targetY);
        }
    }

    @Override
    public final void drawChart(Canvas canvas) {
        // Guidelines and the target line are drawn before the translation, so they stay fixed
        // while the days scroll.
        if (guidelineYs != null) {
            for (int i = 0, size = guidelineYs.size(); i < size; i++) {
                float y = (float) guidelineYs.get(i);
                float left = paddingLeft;
                float right = getWidth() - paddingRight;
                canvas.drawLine(left, y, right, y, guidelinePaint);
            }
        }

        if (targetLinePath != null && !targetLinePath.isEmpty()) {
            canvas.drawPath(targetLinePath, targetLinePaint);
        }

        canvas.save();
        // After this, day i lands at paddingLeft + edgeInset + i * pixelsPerDay - scrollOffset.
        // For example, with 32 + 5, 20 px per day and scrollOffset 200, day 10 sits at x = 37.
        canvas.translate(paddingLeft + edgeInset - scrollOffset, 0);

        // Days before originX are drawn with the faded paints.
        float originX = -1;
        if (((MoodChartData) data).dimmedDayCount > 0) {
            // The split falls halfway between the last dimmed day and the first normal one. For
            // example, 3 dimmed days at 20 px per day give 60 - 10 = 50.
            originX = ((MoodChartData) data).dimmedDayCount * pixelsPerDay - pixelsPerDay / 2;
        }

        // When everything is dimmed, only the glow paints are used and no split is needed.
        if (((MoodChartData) data).allDimmed) {
            if (areaPath != null) {
                canvas.drawPath(areaPath, areaPaintGlow);
            }
            if (linePath != null) {
                canvas.drawPath(linePath, linePaintGlow);
            }
            if (dashedPath != null) {
                canvas.drawPath(dashedPath, lineStrokeGlowPaint);
            }
        } else if (originX > 0) {
            canvas.save();
            // The left clip starts at -paddingLeft so the glow part also covers content pulled
            // left of day 0, such as round caps and the curve start.
            canvas.clipRect(-paddingLeft, 0, originX, getHeight());
            if (areaPath != null) {
                canvas.drawPath(areaPath, areaPaintGlow);
            }
            if (linePath != null) {
                canvas.drawPath(linePath, linePaintGlow);
            }
            if (dashedPath != null) {
                canvas.drawPath(dashedPath, lineStrokeGlowPaint);
            }
            canvas.restore();

            canvas.save();
            // The right clip reaches maxScrollOffset plus twice the view width, which lies past
            // the last day at any scroll position.
            canvas.clipRect(originX, 0, maxScrollOffset + getWidth() * 2, getHeight());
            if (areaPath != null) {
                canvas.drawPath(areaPath, areaPaint);
            }
            if (linePath != null) {
                canvas.drawPath(linePath, strokePaint);
            }
            if (dashedPath != null) {
                canvas.drawPath(dashedPath, lineStrokePaint);
            }
            canvas.restore();
        } else {
            if (areaPath != null) {
                canvas.drawPath(areaPath, areaPaint);
            }
            if (linePath != null) {
                canvas.drawPath(linePath, strokePaint);
            }
            if (dashedPath != null) {
                canvas.drawPath(dashedPath, lineStrokePaint);
            }
        }

        // Order sets the stacking: paths first, then range dots, stacked dots and the main dots on
        // top, then the comparison curve and labels over all of them.
        if (secondaryCircles != null) {
            for (ChartCircle circle : secondaryCircles) {
                dotPaint.setColor(circle.color);
                canvas.drawCircle(circle.x, circle.y, circle.radius, dotPaint);
            }
        }

        if (tertiaryCircles != null) {
            for (ChartCircle circle : tertiaryCircles) {
                dotPaint.setColor(circle.color);
                canvas.drawCircle(circle.x, circle.y, circle.radius, dotPaint);
            }
        }

        for (ChartCircle circle : primaryCircles) {
            fillPaint.setColor(circle.color);
            canvas.drawCircle(circle.x, circle.y, circle.radius, fillPaint);
        }

        // The comparison curve is only drawn when comparedValues exist and prepareChart produced
        // at least one point.
        if (((MoodChartData) data).comparedValues != null && !connectingPath.isEmpty()) {
            canvas.drawPath(connectingPath, connectingLinePaint);
        }

        for (int i = 0, size = leftLabels.size(); i < size; i++) {
            ChartText label = leftLabels.get(i);
            canvas.drawText(label.text, 0, label.text.length(), label.x, label.y, label.paint);
        }

        if (verticalGuides != null) {
            for (int i = 0, size = verticalGuides.size(); i < size; i++) {
                VerticalGuide guide = verticalGuides.get(i);
                canvas.drawLine(guide.x, guide.top, guide.x, guide.bottom, verticalGuidePaint);
                canvas.drawText(guide.label, guide.x, guide.labelY, bottomLabelPaint);
            }
        }

        // Ends the scrolled layer. The edge rects, right labels and icons below use plain view
        // coordinates.
        canvas.restore();

        // Drawn over the scrolled content, so days scrolled beyond the edges are hidden and fade
        // out at both sides.
        for (int i = 0, size = edgeRects.size(); i < size; i++) {
            EdgeRect rect = edgeRects.get(i);
            canvas.drawRect(rect.left, 0, rect.right, rect.bottom, rect.paint);
        }

        // Right labels and icons come after the edge rects because they lie inside the covered
        // edge areas and would otherwise be hidden.
        for (int i = 0, size = rightLabels.size(); i < size; i++) {
            ChartText label = rightLabels.get(i);
            canvas.drawText(label.text, 0, label.text.length(), label.x, label.y, label.paint);
        }

        if (iconDrawables != null) {
            for (Drawable icon : iconDrawables) {
                icon.draw(canvas);
            }
        }
    }

    @Override
    public final boolean performClick() {
        // Always reports the click as handled. onTouchEvent calls super.performClick directly for
        // its own taps.
        super.performClick();
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors are fed every event before any branch, so pinch and gesture tracking also
        // see events that end in an early return.
        boolean scaled = scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();

        // Once a second pointer appears, the gesture is not treated as a tap on release. The flag
        // is cleared on the next ACTION_DOWN.
        if (event.getPointerCount() > 1) {
            isMultiTouch = true;
        }

        if (action == MotionEvent.ACTION_DOWN) {
            isMultiTouch = false;
            touchDownX = event.getX();
            touchDownY = event.getY();
            isDragging = false;
            if (tapRunnable != null) {
                removeCallbacks(tapRunnable);
            }
            // A fresh runnable is posted for each press after the system tap timeout. Any earlier
            // one is removed first, so only one is pending.
            tapRunnable = new ChartRunnable(this, 0);
            postDelayed(tapRunnable, ViewConfiguration.getTapTimeout());
        } else if (MotionEvent.ACTION_MOVE == action) {
            if (!isDragging) {
                float dx = event.getX() - touchDownX;
                float dy = event.getY() - touchDownY;
                // Movement counts as a drag only after either axis exceeds the touch slop. After
                // that, the tap runnable and the pressed state are cancelled.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    // Horizontal drags are kept from the parent, vertical ones are handed over.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    isDragging = true;
                    if (tapRunnable != null) {
                        removeCallbacks(tapRunnable);
                    }
                    setPressed(false);
                }
            }
        } else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            if (tapRunnable != null) {
                removeCallbacks(tapRunnable);
            }
            // A cancel, a drag or a multi-touch only clears the pressed state. A clean
            // single-finger release counts as a click.
            if (MotionEvent.ACTION_UP != action || isDragging || isMultiTouch) {
                isDragging = false;
                setPressed(false);
            } else {
                // Before clicking, it sets the pressed state and ripple hotspot at the release
                // point if the tap runnable has not already done so, so even a quick tap shows the
                // ripple.
                if (!isPressed()) {
                    setPressed(true);
                    drawableHotspotChanged(event.getX(), event.getY());
                }
                super.performClick();
                isDragging = false;
                setPressed(false);
                return true;
            }
        }
        // The event is reported consumed if either detector handled it. Otherwise the base class
        // decides.
        return handled || scaled || super.onTouchEvent(event);
    }

    @Override
    public final void computeScroll() {
        // While the OverScroller is animating, its current x becomes scrollOffset, and invalidate
        // leads to another computeScroll on the next draw.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
            invalidate();
        } else {
            // Runs on every draw in which no scroll animation is active. schedulePostScroll
            // replaces any pending runnable, so only the last one within 150 ms stays posted.
            schedulePostScroll();
        }
    }

    public final void schedulePostScroll() {
        if (viewportListener != null) {
            if (scrollRunnable != null) {
                removeCallbacks(scrollRunnable);
            }
            // Nothing is posted without a viewport listener.
            scrollRunnable = new ChartRunnable(this, 1);
            postDelayed(scrollRunnable, 150);
        }
    }

    // Requests data for the visible day range and asks for older days near the left edge.
    public final void loadVisibleDays() {
        // !(pixelsPerDay > 0) also rejects NaN, which a plain <= 0 test would let through, so the
        // divisions below are always defined.
        if (viewportListener == null || data == null || !(pixelsPerDay > 0)) return;

        // Half a day of slack on each side counts partly visible days. For example, scrollOffset
        // 205, 20 px per day and a 300 px chart width give ceil(195 / 20) = 10 and floor(515 / 20)
        // = 25.
        float viewLeft = scrollOffset - pixelsPerDay * 0.5f;
        int startIndex = (int) Math.ceil(viewLeft / pixelsPerDay);
        float viewRight = scrollOffset + getChartWidth() + pixelsPerDay * 0.5f;
        int endIndex = (int) Math.floor(viewRight / pixelsPerDay);

        // Both indices are clamped to the loaded days, and the end is never before the start.
        int clampedStart = Math.max(0, Math.min(startIndex, ((MoodChartData) data).loadedDayCount - 1));
        int clampedEnd = Math.max(clampedStart, Math.min(endIndex, ((MoodChartData) data).loadedDayCount - 1));

        // True within two chart widths of day 0. Older days are then requested before the user
        // reaches the start.
        boolean nearLeftEdge = scrollOffset <= getChartWidth() * 2;
        // The listener is cast without a check, so it must be a MoodChartDetailActivity or this
        // throws ClassCastException.
        MoodChartDetailActivity activity = (MoodChartDetailActivity) viewportListener;
        if (activity.loadState != null) {
            ZoneId zone = ZoneId.systemDefault();
            // Day index 0 is the calendar day of loadState.startMillis in the system zone. Using
            // plusDays on local dates keeps day boundaries correct across daylight-saving changes.
            LocalDate startDate = Instant.ofEpochMilli(activity.loadState.startMillis).atZone(zone).toLocalDate();
            activity.visibleStartMillis = startDate.plusDays(clampedStart).atStartOfDay(zone).toInstant().toEpochMilli();
            // The end is one millisecond before the start of the day after clampedEnd, so the
            // range includes the whole last visible day.
            long visibleEnd = activity.visibleEndMillis = startDate.plusDays(clampedEnd + 1L).atStartOfDay(zone).toInstant().toEpochMilli() - 1L;
            ChartLoadState loadState = activity.loadState;
            long visibleStart = activity.visibleStartMillis;
            DetailCallback callback = new DetailCallback(activity, 1);
            // The query from loadState gets the visible time range and the filter from filterSpec,
            // is turned into a map and runs as a QueryTask whose result goes to a DetailCallback
            // on the activity.
            HashMap queryMap = QueryMapper.toMap(QueryUtils.withFilter(
                    QueryUtils.withTimeRange(loadState.query, visibleStart, visibleEnd),
                    FilterUtils.toFilter(loadState.filterSpec)), null);
            DataModuleProvider provider = (DataModuleProvider) ServiceLocator.get(DataModuleProvider.class);
            QueryTask task = new QueryTask(11, queryMap, callback);
            ((ColorDataSource) provider).execute(task);
            // Loads three more chunks only when near the left edge, with data still missing and no
            // load already running.
            if (nearLeftEdge && !activity.loadState.isFullyLoaded && !activity.isLoadingMore) {
                activity.loadMore(3);
            }
        }
    }

    private float getChartWidth() {
        // Width between the paddings. Unlike prepareChart's content width, it still includes both
        // edgeInset gaps.
        return getWidth() - paddingLeft - paddingRight;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removes both pending runnables so they do not run after the view has left the window.
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
        if (tapRunnable != null) {
            removeCallbacks(tapRunnable);
            tapRunnable = null;
        }
        super.onDetachedFromWindow();
    }

    // Scales the day spacing by scaleFactor while keeping the day under focusX in place.
    public final void zoomAt(float scaleFactor, float focusX) {
        float density = getResources().getDisplayMetrics().density;
        // Spacing is kept between 1.6dp and 40dp per day. The 1.6dp floor matches the zero point
        // of the line-width ratio in prepareChart.
        float minPixelsPerDay = 1.6f * density;
        float maxPixelsPerDay = 40f * density;
        // The day under the finger, as a fractional index. For example, scrollOffset 200, focusX
        // 132, 32 + 5 of offset and 20 px per day give (200 + 95) / 20 = 14.75.
        float focusDays = (scrollOffset + focusX - paddingLeft - edgeInset) / Math.max(1, pixelsPerDay);
        float clampedPixelsPerDay = Math.max(minPixelsPerDay, Math.min(maxPixelsPerDay, pixelsPerDay * scaleFactor));

        // If the zoomed-out spacing shows more days than are loaded, one chunk is requested per 30
        // missing days. For example, 300 px at 2 px per day shows 150 days, and 60 loaded days
        // give ceil(90 / 30) = 3. This is computed before the fill-width floor below raises the
        // spacing.
        int triggerDays = 0;
        if (data != null && clampedPixelsPerDay > 0) {
            int visibleDays = (int) Math.ceil(getChartWidth() / clampedPixelsPerDay);
            int loadedCount = ((MoodChartData) data).loadedDayCount;
            if (visibleDays > loadedCount) {
                triggerDays = (int) Math.ceil((visibleDays - loadedCount) / 30f);
            }
        }

        // The same floor as in prepareChart, so the loaded days always fill the width.
        if (data != null && ((MoodChartData) data).loadedDayCount > 1) {
            float contentWidth = getChartWidth() - edgeInset * 2;
            if (contentWidth > 0) {
                clampedPixelsPerDay = Math.max(clampedPixelsPerDay,
                        contentWidth / (((MoodChartData) data).loadedDayCount - 1));
            }
        }

        pixelsPerDay = clampedPixelsPerDay;
        // Puts the same day back under the finger. For example, 14.75 days at the new 40 px per
        // day gives 590 - 95 = 495, before clamping to the scroll range.
        scrollOffset = focusDays * pixelsPerDay - (focusX - paddingLeft - edgeInset);
        if (data != null) {
            float contentWidth = getChartWidth() - edgeInset * 2;
            float maxOffset = Math.max(0, pixelsPerDay * (((MoodChartData) data).loadedDayCount - 1) - contentWidth);
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset));
            // prepareChart rebuilds every point at the new spacing. It is skipped before layout
            // because it sizes everything from getWidth and getHeight.
            if (getWidth() > 0 && getHeight() > 0) {
                prepareChart();
            }
        } else {
            scrollOffset = Math.max(0, scrollOffset);
        }
        invalidate();
        // More data is requested only after the new spacing is applied and redrawn, and only if
        // nothing is loading and data is still missing.
        if (triggerDays > 0 && viewportListener != null) {
            MoodChartDetailActivity activity = (MoodChartDetailActivity) viewportListener;
            ChartLoadState loadState = activity.loadState;
            if (loadState != null && !loadState.isFullyLoaded && !activity.isLoadingMore) {
                activity.loadMore(triggerDays);
            }
        }
    }

    public void setViewportListener(ViewportListener listener) {
        viewportListener = listener;
    }

    public float getCurrentPixelsPerDay() {
        return pixelsPerDay;
    }

    /**
     * The edge fades are built in prepareChart, so a new start width only moves them on the next
     * data change.
     */
    public void setChartLeftEdgeFadeStartWidth(int startWidth) {
        chartLeftEdgeFadeStartWidth = startWidth;
        invalidate();
    }

    /**
     * This takes effect on the next prepareChart, where paddingRight is reset to this value.
     */
    public void setChartRightMinimalPadding(int minimalPadding) {
        defaultPaddingRight = minimalPadding;
        invalidate();
    }

    /**
     * Swaps in new data while keeping the same days on screen. trimmedFrontDays is the number of
     * days by which day 0 moved, converted to pixels at the current spacing.
     */
    public final void setDataPreservingOffset(MoodChartData newData, int trimmedFrontDays) {
        super.setData(newData);
        // Example: 30 days at 20 px per day shift scrollOffset by 600 px.
        scrollOffset += trimmedFrontDays * pixelsPerDay;
        if (!scroller.isFinished()) {
            // getCurrVelocity returns only a magnitude, so the sign of the remaining distance
            // restores the fling direction.
            float direction = Math.signum((float) scroller.getFinalX() - (float) scroller.getCurrX());
            int currentVelocity = (int) (scroller.getCurrVelocity() * direction);
            scroller.abortAnimation();
            // Restarts the fling from the shifted offset with the same speed, bounded by the
            // current maxScrollOffset, so a running fling continues across the data swap.
            scroller.fling((int) scrollOffset, 0, currentVelocity, 0, 0, (int) maxScrollOffset, 0, 0);
        }
        requestLayout();
        invalidate();
    }

    /**
     * True for every day when allDimmed is set. Otherwise it is true only for the first
     * dimmedDayCount days.
     */
    private boolean shouldRenderAsSchedulePoint(MoodChartData data, int index) {
        return data.allDimmed || index < data.dimmedDayCount;
    }
}
