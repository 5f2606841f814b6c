/*
 * Android chart view that draws one data series against labelled horizontal guidelines, as rounded
 * gradient bars or a smoothed line, plus an optional second "cascade" line, x-axis labels and mood
 * icons. prepareChart does all layout: it sizes the margins from the mode and the widest y label,
 * then fills the guideline, bar, label and icon lists and the two paths, branching on the mode's
 * ordinal. drawChart only replays those stored shapes, so it relies on prepareChart having run
 * first, which in turn needs init to have created the paths and paints. Values map to pixels
 * through getPointY and getStepWidth, which read the margins prepareChart sets.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.ArrayList;

import net.syravo.R;
import net.syravo.data.advancedstats.AdvancedStatsScaleVsMoods$Mode;

import unnamed.BarRect;
import unnamed.BaseChartView;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartMath;
import unnamed.LineSegment;
import unnamed.PathWithPaint;
import unnamed.PointIcon;
import unnamed.ScaleVsMoodsChartData;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;

public class ScaleVsMoodsChartView extends BaseChartView<ScaleVsMoodsChartData> {
	/**
	 * Margins in pixels around the plot area, recomputed by every prepareChart call.
	 */
	public int bottomOffset;
	public int topOffset;
	public int rightOffset;
	public int leftOffset;
	/**
	 * Right edge of the right-aligned y-axis labels; the plot itself starts 16dp further right.
	 */
	public int leftLabelX;

	public int lineWidth;
	/**
	 * Bars are never drawn shorter than this, so values just above minValue stay visible.
	 */
	public int minBarHeight;
	/**
	 * Fraction of a bar's alpha lost from its top to its bottom edge.
	 */
	public float barGradientFade;
	public int moodIconSize;
	public int iconPadding;
	/**
	 * Scratch rectangle reused when measuring label widths.
	 */
	public Rect textBounds;

	public Paint linePaint;
	public Path linePath;

	/**
	 * Each entry pairs a LineSegment (first) with its Paint (second); drawChart casts both back.
	 */
	public ArrayList<BarRect> guidelines;
	public ArrayList<PathWithPaint> bars;

	/**
	 * Path and paint of the cascade line, rebuilt in prepareChart and drawn only in SHORT_PERIOD
	 * mode.
	 */
	public Path cascadeLinePath;
	public Paint cascadeLinePaint;

	public ArrayList<ChartLabel> labels;
	public ArrayList<PointIcon> icons;

	public ScaleVsMoodsChartView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	public final void init(Context context) {
		lineWidth = dpToPx(3);
		minBarHeight = dpToPx(5);
		// Dark mode fades bars more (0.5) than light mode (0.3).
		barGradientFade = ThemeUtils.isDarkMode(context) ? 0.5f : 0.3f;
		moodIconSize = ViewUtils.getDimensionPixelSize(R.dimen.mood_chart_icon_size, getContext());
		iconPadding = dpToPx(10);
		textBounds = new Rect();

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeWidth(lineWidth);
		linePath = new Path();

		cascadeLinePath = new Path();
		cascadeLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		cascadeLinePaint.setStyle(Paint.Style.STROKE);
		cascadeLinePaint.setStrokeCap(Paint.Cap.ROUND);
		cascadeLinePaint.setStrokeJoin(Paint.Join.ROUND);
		cascadeLinePaint.setStrokeWidth(lineWidth);
	}

	@Override
	public final void drawChart(Canvas canvas) {
		// Only the guideline list is null-checked; bars, labels and icons stay null until
		// prepareChart runs.
		if (guidelines != null) {
			for (BarRect guideline : guidelines) {
				LineSegment lineSegment = (LineSegment) guideline.first;
				canvas.drawLine(lineSegment.startX, lineSegment.startY, lineSegment.endX, lineSegment.endY, (Paint) guideline.second);
			}
		}

		// In SHORT_PERIOD mode a highlighted cascade line is painted after the main series so it
		// stays on top.
		boolean isShortPeriodMode = AdvancedStatsScaleVsMoods$Mode.SHORT_PERIOD.equals(data.mode);
		boolean isHighlighted = isShortPeriodMode && data.cascadeHighlighted;
		// a highlighted cascade line is drawn above the main series, otherwise below it
		if (isShortPeriodMode && !isHighlighted && !cascadeLinePath.isEmpty()) {
			canvas.drawPath(cascadeLinePath, cascadeLinePaint);
		}

		// Bars are drawn in every mode except SHORT_PERIOD, where they appear only when showAsBars
		// is set; otherwise the smoothed line is drawn.
		if (!isShortPeriodMode || data.showAsBars) {
			for (PathWithPaint bar : bars) {
				canvas.drawPath(bar.path, bar.paint);
			}
		} else if (!linePath.isEmpty()) {
			canvas.drawPath(linePath, linePaint);
		}

		if (isHighlighted && !cascadeLinePath.isEmpty()) {
			canvas.drawPath(cascadeLinePath, cascadeLinePaint);
		}

		// Labels and then icons are drawn last so chart shapes never cover them.
		for (ChartLabel label : labels) {
			canvas.drawText(label.text, label.x, label.y, label.paint);
		}

		for (PointIcon pointIcon : icons) {
			pointIcon.drawable.draw(canvas);
		}
	}

	@Override
	public final void prepareChart() {
		// Fresh lists and reset paths keep repeated layout passes from piling shapes on top of
		// earlier ones.
		labels = new ArrayList<>();
		icons = new ArrayList<>();
		bars = new ArrayList<>();

		linePath.reset();
		cascadeLinePath.reset();

		// Half an icon of top margin: getPointY(maxValue) equals topOffset, so an icon centred
		// there reaches exactly y = 0.
		topOffset = moodIconSize / 2;
		// CORRELATION mode needs room below the plot for icons and little on the right; other
		// modes reserve 26dp below for text and a right column for the icons addPointIcons places
		// at the view's right edge.
		bottomOffset = AdvancedStatsScaleVsMoods$Mode.CORRELATION.equals(data.mode) ? moodIconSize + iconPadding : dpToPx(26);
		rightOffset = AdvancedStatsScaleVsMoods$Mode.CORRELATION.equals(data.mode) ? dpToPx(8) : moodIconSize + iconPadding;
		leftOffset = 0;

		Paint leftLabelPaint = getLeftAxisLabelPaint();
		// leftOffset becomes the widest non-empty y label plus 3dp, e.g. labels 30px and 40px wide
		// at 2x density give 46.
		for (String label : data.yAxisLabels) {
			if (label != null && !label.isEmpty()) {
				leftLabelPaint.getTextBounds(label, 0, label.length(), textBounds);
				leftOffset = Math.max(leftOffset, textBounds.width() + dpToPx(3));
			}
		}

		leftLabelX = leftOffset;
		leftOffset += dpToPx(16);

		guidelines = new ArrayList<>();
		int guidelineCount = data.guidelineCount;
		float spaceBetweenGuidelines = getChartHeight() / (guidelineCount - 1);
		Paint guidelinePaint = new Paint();
		guidelinePaint.setColor(getContext().getColor(R.color.chart_guideline));
		guidelinePaint.setStyle(Paint.Style.STROKE);
		// Stroke width 0 draws a one-pixel hairline.
		guidelinePaint.setStrokeWidth(0f);
		float lineStart = leftOffset;
		float lineEnd = getWidth() - rightOffset;

		for (int i = 0; i < guidelineCount; i++) {
			float lineY = topOffset + i * spaceBetweenGuidelines;
			guidelines.add(new BarRect(new LineSegment(lineStart, lineY, lineEnd, lineY), guidelinePaint));
		}

		String[] yLabels = data.yAxisLabels;
		// Y labels use their own even spacing, index 0 at the top; null or empty entries are
		// skipped but keep their slot.
		float spaceBetweenLabels = getChartHeight() / (yLabels.length - 1);
		Paint labelPaint = getLeftAxisLabelPaint();
		labelPaint.setColor(withAlpha(data.color, 1f));
		// ascent is negative and descent positive, so subtracting their mean centres the text on
		// its guideline, e.g. ascent -28 and descent 8 move the baseline 10px down.
		float labelOffset = (labelPaint.ascent() + labelPaint.descent()) / 2f;

		for (int i = 0; i < yLabels.length; i++) {
			String label = yLabels[i];
			if (label != null && !label.isEmpty()) {
				float labelY = topOffset + i * spaceBetweenLabels - labelOffset;
				labels.add(new ChartLabel(label, leftLabelX, labelY, labelPaint));
			}
		}

		// Mode is matched by ordinal: 2 lays out one bar per value, 1 paired bars per group,
		// anything else a line or bars plus the cascade line.
		switch (data.mode.ordinal()) {
			case 2:
				// one bar per value, mood icons below the chart
				int pointCount = data.barValues.length;
				if (pointCount >= 1) {
					// The width is split into equal slots with each bar 55% of its slot, centred;
					// e.g. 500px for 5 values gives 100px slots, 55px bars, centres at 50, 150 and
					// so on from leftOffset.
					float barWidth = ((float) getWidth() - leftOffset - rightOffset) / pointCount;
					float barWidthReal = barWidth * 0.55f;
					float halfBarWidth = barWidthReal / 2f;
					float foundationLevel = topOffset;
					// Despite its name, topLevel is the plot's bottom y, since y grows downward.
					float topLevel = foundationLevel + getChartHeight();

					for (int i = 0; i < pointCount; i++) {
						float centerX = leftOffset + barWidth * (i + 0.5f);
						float currentValue = data.barValues[i];

						// -1 marks a missing value; values at or below minValue get no bar.
						if (currentValue != -1f && currentValue > data.minValue) {
							addBar(centerX - halfBarWidth, centerX + halfBarWidth, getPointY(currentValue), topLevel, data.barColors[i], false);
						}

						// Icons sit 6dp below the plot, centred under their bar; moodIcons may be
						// shorter than barValues.
						if (i < data.moodIcons.length && data.moodIcons[i] != null) {
							float trayTopGapHeight = dpToPx(6);
							float iconSize = moodIconSize;
							float iconPaddingTop = trayTopGapHeight + iconSize / 2f;
							float iconCenterY = topLevel + iconPaddingTop;
							Drawable moodIcon = data.moodIcons[i];

							icons.add(new PointIcon(BaseChartView.withBounds(
									moodIcon,
									centerX - iconSize / 2f,
									iconCenterY - iconSize / 2f,
									centerX + iconSize / 2f,
									iconCenterY + iconSize / 2f
							)));
						}
					}
				}
				break;
			case 1:
				// two adjacent bars per group
				int barCount = data.groupLabels.length;

				if (barCount >= 1) {
					// getStepWidth packs groups so the first and last 0.7-step bars touch the plot
					// edges; e.g. 500px for 3 groups gives a step of about 185.2, bars of 129.6
					// and centres at 64.8, 250 and 435.2. A single group gets the whole width.
					float correlationLargeBarWidth = barCount >= 2 ? getStepWidth(barCount) : (float) getWidth() - leftOffset - rightOffset;
					float correlationLargeBarReal = correlationLargeBarWidth * 0.7f;
					float correlationLargeBarHalfWidth = correlationLargeBarReal / 2f;
					float correlationLargeBarCenterShift = correlationLargeBarWidth / 2f;
					// A 1dp gap splits each group: the first bar fills the left half, the second
					// the right half.
					float correlationBarIntervalWidth = dpToPx(1);
					float correlationBarIntervalHalfWidth = correlationBarIntervalWidth / 2f;
					float correlationBarTopLevel = topOffset + getChartHeight();

					for (int i = 0; i < barCount; i++) {
						float correlationBarCenterX = barCount >= 2 ? getPointX(i, correlationLargeBarHalfWidth, barCount) : leftOffset + correlationLargeBarCenterShift;

						if (data.firstGroupValues[i] != -1f && data.firstGroupValues[i] > data.minValue) {
							addBar(correlationBarCenterX - correlationLargeBarHalfWidth, correlationBarCenterX - correlationBarIntervalHalfWidth, getPointY(data.firstGroupValues[i]), correlationBarTopLevel, data.color, false);
						}

						if (data.secondGroupValues[i] != -1f && data.secondGroupValues[i] > data.minValue) {
							addBar(correlationBarCenterX + correlationBarIntervalHalfWidth, correlationBarCenterX + correlationLargeBarHalfWidth, getPointY(data.secondGroupValues[i]), correlationBarTopLevel, data.secondGroupColors[i], false);
						}
					}
				}

				int correlationBarLabelCount = data.groupLabels.length;
				if (correlationBarLabelCount >= 1) {
					Paint correlationBarLabelPaint = getCenterLabelPaint();
					// Repeats the bar geometry so each group label is centred under its pair; a
					// single label is centred in the plot.
					float correlationBarLabelLargeBarHalfWidth = correlationBarLabelCount >= 2 ? getStepWidth(correlationBarLabelCount) * 0.7f / 2f : 0f;
					// Baseline placed so descenders end 2dp above the view's bottom edge.
					float labelBaseYForBar = getHeight() - correlationBarLabelPaint.getFontMetrics().descent - dpToPx(2);
					for (int i = 0; i < correlationBarLabelCount; i++) {
						float largeBarLabelPointX = correlationBarLabelCount >= 2 ? getPointX(i, correlationBarLabelLargeBarHalfWidth, correlationBarLabelCount) : leftOffset + ((float) getWidth() - leftOffset - rightOffset) / 2f;
						labels.add(new ChartLabel(data.groupLabels[i], largeBarLabelPointX, labelBaseYForBar, correlationBarLabelPaint));
					}
				}

				addPointIcons();
				break;
			default:
				// line or bars, plus a cascade line colored by a vertical gradient
				float[] yValues = data.lineValues;
				int valueCount = yValues.length;
				// Fewer than two values builds no main series.
				if (valueCount >= 2) {
					float stepSize = getStepWidth(valueCount);
					float itemWidth = stepSize * 0.7f;
					float halfItemWidth = itemWidth / 2f;
					float baseY = topOffset;
					float realBaseY = baseY + getChartHeight();
					// When the cascade line is highlighted, the main series is dimmed to 0.28
					// alpha.
					boolean isCascadeLineHidden = data.cascadeHighlighted;
					int lineColor = data.color;
					if (data.showAsBars) {
						for (int i = 0; i < valueCount; i++) {
							float duration = yValues[i];
							if (duration != -1f && duration > data.minValue) {
								float columnPointX = getPointX(i, halfItemWidth, valueCount);
								addBar(columnPointX - halfItemWidth, columnPointX + halfItemWidth, getPointY(duration), realBaseY, lineColor, isCascadeLineHidden);
							}
						}
					} else {
						ArrayList<PointF> points = new ArrayList<>();
						for (int i = 0; i < valueCount; i++) {
							float duration = yValues[i];
							// The line skips missing points and joins across the gap; unlike the
							// bars it keeps values at or below minValue.
							if (duration != -1f) {
								float columnPointX = getPointX(i, halfItemWidth, valueCount);
								points.add(new PointF(columnPointX, getPointY(duration)));
							}
						}

						// The path starts at the first point, and ChartMath.appendSmoothLine then
						// extends it through the points, given the plot's top and bottom y.
						if (points.size() >= 2) {
							PointF firstPoint = points.get(0);
							linePath.moveTo(firstPoint.x, firstPoint.y);
							ChartMath.appendSmoothLine(points, topOffset, realBaseY, linePath);
							// linePaint is reused across layouts, so its shader, colour and width
							// are reset each time.
							linePaint.setShader(null);
							linePaint.setColor(withAlpha(lineColor, isCascadeLineHidden ? 0.28f : 1f));
							linePaint.setStrokeWidth(lineWidth);
						}
					}
				}

				float[] cascadingLineValues = data.cascadeValues;
				int cascadeValueCount = cascadingLineValues.length;
				if (cascadeValueCount >= 2) {
					float cascadeStepSize = getStepWidth(cascadeValueCount);
					float cascadeItemWidth = cascadeStepSize * 0.7f;
					float cascadeHalfItemWidth = cascadeItemWidth / 2f;
					// The cascade line's alpha mirrors the main series: full when highlighted,
					// 0.28 otherwise.
					float cascadeAlpha = data.cascadeHighlighted ? 1f : 0.28f;
					float cascadeBaseY = topOffset;
					float cascadeRealBaseY = cascadeBaseY + getChartHeight();
					ArrayList<PointF> cascadePoints = new ArrayList<>();

					for (int i = 0; i < cascadeValueCount; i++) {
						float duration = cascadingLineValues[i];
						if (duration != -1f) {
							float columnPointX = getPointX(i, cascadeHalfItemWidth, cascadeValueCount);
							cascadePoints.add(new PointF(columnPointX, getPointY(duration)));
						}
					}

					if (cascadePoints.size() >= 2) {
						cascadeLinePath.moveTo(cascadePoints.get(0).x, cascadePoints.get(0).y);
						ChartMath.appendSmoothLine(cascadePoints, topOffset, cascadeRealBaseY, cascadeLinePath);

						int[] cascadeColors = data.cascadeColors;
						int cascadeColorCount = cascadeColors.length;

						cascadeLinePaint.setStrokeWidth(lineWidth);
						// The gradient runs vertically over the plot with evenly spaced stops, so
						// colour follows the value rather than time; 3 colours sit at 0, 0.5 and
						// 1.
						if (cascadeColorCount >= 2) {
							int[] gradientColors = new int[cascadeColorCount];
							float[] gradientDirections = new float[cascadeColorCount];
							for (int colorId = 0; colorId < cascadeColorCount; colorId++) {
								gradientColors[colorId] = withAlpha(cascadeColors[colorId], cascadeAlpha);
								gradientDirections[colorId] = (float) colorId / (cascadeColorCount - 1);
							}

							cascadeLinePaint.setShader(new LinearGradient(0f, cascadeBaseY, 0f, cascadeRealBaseY, gradientColors, gradientDirections, Shader.TileMode.CLAMP));
						} else {
							cascadeLinePaint.setShader(null);
							// One colour is used flat; none falls back to the gray resource.
							int singleColor = cascadeColorCount == 1 ? cascadeColors[0] : getContext().getColor(R.color.gray_new);
							cascadeLinePaint.setColor(withAlpha(singleColor, cascadeAlpha));
						}
					}
				}

				String[] xCenterLabels = data.xAxisLabels;
				int xCenterLabelCount = xCenterLabels.length;
				if (xCenterLabelCount >= 2) {
					Paint centerLabelPaint = getCenterLabelPaint();
					float itemWidth = getStepWidth(xCenterLabelCount);
					float itemSize = itemWidth * 0.7f;
					float quarterItemSize = itemSize / 2f;
					float labelBaseY = getHeight() - centerLabelPaint.getFontMetrics().descent - dpToPx(2);
					// computeLabelStep sets the stride through the labels from the width of "00"
					// plus 16dp and the step width; only every jumpStepCount-th label is added.
					int jumpStepCount = ChartMath.computeLabelStep(centerLabelPaint.measureText("00") + dpToPx(16), itemWidth, 1);
					for (int i = 0; i < xCenterLabelCount; i += jumpStepCount) {
						labels.add(new ChartLabel(xCenterLabels[i], getPointX(i, quarterItemSize, xCenterLabelCount), labelBaseY, centerLabelPaint));
					}
				}

				addPointIcons();
				break;
		}
	}

	// Multiplies the color's alpha channel by the given factor.
	public static int withAlpha(int colorInt, float alpha) {
		// RGB bits are kept and only alpha is scaled, e.g. 0x80FF0000 with 0.5 gives alpha 64,
		// i.e. 0x40FF0000.
		return (colorInt & 0x00ffffff) | ((int) (Color.alpha(colorInt) * alpha) << 24);
	}

	/**
	 * Built new on each call; centre alignment makes a label's x its midpoint.
	 */
	private Paint getCenterLabelPaint() {
		Paint xCenterLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		xCenterLabelPaint.setColor(getContext().getColor(R.color.text_gray));
		xCenterLabelPaint.setTextSize(ViewUtils.getDimensionPixelSize(R.dimen.text_chart_labels_size, getContext()));
		xCenterLabelPaint.setTextAlign(Paint.Align.CENTER);
		return xCenterLabelPaint;
	}

	/**
	 * Right alignment makes a label's x its right edge, which is leftLabelX.
	 */
	private Paint getLeftAxisLabelPaint() {
		Paint leftLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		leftLabelPaint.setColor(getContext().getColor(R.color.text_gray));
		leftLabelPaint.setTextSize(ViewUtils.getDimensionPixelSize(R.dimen.text_chart_labels_size, getContext()));
		leftLabelPaint.setTextAlign(Paint.Align.RIGHT);
		return leftLabelPaint;
	}

	/**
	 * Places icons in a column at the view's right edge, each at the height its moodIconValues
	 * entry maps to; pairs run only to the shorter array's length.
	 */
	public final void addPointIcons() {
		Drawable[] xMoodIcons = data.moodIcons;
		float[] xValues = data.moodIconValues;
		float centerX = getWidth() - moodIconSize / 2f;

		for (int i = 0; i < xMoodIcons.length && i < xValues.length; i++) {
			Drawable moodIcon = xMoodIcons[i];
			if (moodIcon != null) {
				float centerY = getPointY(xValues[i]);
				icons.add(new PointIcon(BaseChartView.withBounds(moodIcon, centerX - moodIconSize / 2f, centerY - moodIconSize / 2f, centerX + moodIconSize / 2f, centerY + moodIconSize / 2f)));
			}
		}
	}

	public final void addBar(
			float leftX,
			float rightX,
			float baseY,
			float topY,
			int barColor,
			boolean shouldHide
	) {
		// baseY is the value's y and topY the plot's bottom; taking the minimum keeps the bar at
		// least minBarHeight tall, e.g. bottom 400, height 10 and value y 395 give a top of 390.
		float realTopY = Math.min(baseY, topY - minBarHeight);
		RectF rect = new RectF(leftX, realTopY, rightX, topY);
		Path path = new Path();
		// The radii pairs round only the top-left and top-right corners by 4px; the bottom stays
		// square.
		path.addRoundRect(rect, new float[]{4, 4, 4, 4, 0, 0, 0, 0}, Path.Direction.CW);

		float opacity = shouldHide ? 0.28f : 1f;
		int startColor = withAlpha(barColor, opacity);
		// The fill fades downward, e.g. with fade 0.3 the bottom alpha is 0.7 of the top, or 0.196
		// for a dimmed bar.
		int endColor = withAlpha(barColor, opacity * (1f - barGradientFade));

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.FILL);
		p.setShader(new LinearGradient(0f, realTopY, 0f, topY, startColor, endColor, Shader.TileMode.CLAMP));

		bars.add(new PathWithPaint(path, p));
	}

	public final float getChartHeight() {
		// Plot height between the top and bottom margins.
		return getHeight() - bottomOffset - topOffset;
	}

	public final float getStepWidth(int count) {
		// Divides the width by count - 0.3 so the last 0.7-wide item ends at the right margin,
		// e.g. 500px and 6 items give a step of 500 / 5.7 ≈ 87.7.
		return ((float) getWidth() - leftOffset - rightOffset) / (count - 1 + 0.7f);
	}

	public final float getPointX(int i, float largeBarHalfWidth, int count) {
		// Centre x of item i: the first centre is half an item in from leftOffset, then one step
		// apart.
		return leftOffset + largeBarHalfWidth + getStepWidth(count) * i;
	}

	public final float getPointY(float duration) {
		// Maps minValue to the plot's bottom and maxValue to its top, e.g. range 0–10, topOffset
		// 20 and height 400 put 7.5 at y = 120.
		float relativePosition = (duration - data.minValue) / (data.maxValue - data.minValue);
		return topOffset + getChartHeight() - getChartHeight() * relativePosition;
	}
}
