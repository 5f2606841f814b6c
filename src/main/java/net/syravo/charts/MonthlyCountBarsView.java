/*
 * Lays out and draws a two-series count chart in which each label gets a pair of bars, and each
 * bar is a stack of small rounded segments rather than one solid rectangle. init creates the
 * paints and measures the text bands, prepareData turns the view size and the current data into
 * lists of guidelines, labels, bars, dots and icons, and drawContent only replays those lists.
 * prepareData must therefore run after init, once the view has a size, and before drawContent,
 * because the lists are null until it first runs. valueToY maps a count onto the vertical band
 * left between the bottom label area and the space reserved above the tallest bar for its count
 * text.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.time.Month;
import java.util.ArrayList;

import net.syravo.R;

import unnamed.BaseChartView;
import unnamed.ChartBar;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartLine;
import unnamed.ColorUtils;
import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.MonthlyCountData;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;

public class MonthlyCountBarsView extends BaseChartView<MonthlyCountData> {

	public float leftPadding;
	public float leftMargin;
	public float topMargin;
	public float bottomMargin;
	public float monthLabelHeight;
	public float bottomLabelArea;
	public float guidelineSpacing;
	public float groupWidth;
	public float barThickness;
	public float barWidth;
	public float barGap;
	public float barOffset;
	public float barSlotWidth;
	public float countTextHeight;
	public float countTextMargin;
	public float iconMargin;
	public float iconSpacing;
	public float iconSize;
	/**
	 * Count units that one stacked segment stands for; it is 1 when the computed segment thickness
	 * did not need clamping.
	 */
	public float valuePerPixel;
	public float barCornerRadius;
	public Paint labelPaint;
	public Paint highlightLabelPaint;
	public Paint countPaint;
	public Paint guidelinePaint;
	public Paint primaryBarPaint;
	public Paint primaryBarFadedPaint;
	public Paint secondaryBarPaint;
	public Paint secondaryBarFadedPaint;

	/**
	 * Rebuilt from scratch by every prepareData call and only read by drawContent.
	 */
	public ArrayList<ChartLabel> labels;
	public ArrayList<ChartLine> guidelines;
	public ArrayList<ChartBar> bars;
	public ArrayList<ChartDot> dots;
	public ArrayList<Drawable> icons;

	public MonthlyCountBarsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void init(Context context) {
		primaryBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		primaryBarFadedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		secondaryBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		secondaryBarFadedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(getResources().getColor(R.color.text_gray));
		labelPaint.setTextSize(
				ViewUtils.getTextSizePx(R.dimen.text_chart_labels_size, getContext()));
		labelPaint.setTextAlign(Paint.Align.CENTER);

		highlightLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightLabelPaint.setColor(ViewUtils.getThemeTextColor(context));
		highlightLabelPaint.setTextSize(
				ViewUtils.getTextSizePx(R.dimen.text_chart_labels_size, getContext()));
		highlightLabelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		highlightLabelPaint.setTextAlign(Paint.Align.CENTER);

		countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		countPaint.setColor(getResources().getColor(R.color.text_gray));
		countPaint.setTextSize(
				ViewUtils.getTextSizePx(R.dimen.text_body_small_size, getContext()));
		countPaint.setTextAlign(Paint.Align.CENTER);

		guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		guidelinePaint.setColor(getResources().getColor(R.color.chart_guideline));
		guidelinePaint.setStyle(Paint.Style.STROKE);
		guidelinePaint.setStrokeJoin(Paint.Join.ROUND);
		// A stroke width of 0 draws hairlines, one pixel wide at any scale.
		guidelinePaint.setStrokeWidth(0);

		leftPadding = ThemeUtils.dpToPx(0, context);
		leftMargin = ThemeUtils.dpToPx(0, context);
		topMargin = ThemeUtils.dpToPx(0, context);
		bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.tiny_margin);
		countTextMargin = ThemeUtils.dpToPx(6, context);
		iconMargin = ThemeUtils.dpToPx(6, context);

		// calculate month label height
		Rect bounds = new Rect();
		String text;
		monthLabelHeight = 0;
		// The band is sized from the tallest of all twelve bold month names, so its height does
		// not change with the labels actually shown.
		for (Month month : Month.values()) {
			text = DateFormatter.formatMonth(month);
			highlightLabelPaint.getTextBounds(text, 0, text.length(), bounds);
			monthLabelHeight = Math.max(monthLabelHeight, bounds.height());
		}
		monthLabelHeight += context.getResources().getDimensionPixelSize(R.dimen.tiny_margin);

		// calculate count height
		countPaint.getTextBounds("30", 0, 2, bounds);
		countTextHeight = bounds.height();
	}

	@Override
	public final void drawContent(Canvas canvas) {
		// Order sets the stacking: guidelines at the back, then labels and bars, then dots, with
		// icons drawn over their dots.
		for (ChartLine line : guidelines) {
			canvas.drawLine(line.startX, line.startY, line.stopX, line.stopY,
					line.paint);
		}

		for (ChartLabel label : labels) {
			canvas.drawText(label.text, label.x, label.y, label.paint);
		}

		for (ChartBar bar : bars) {
			canvas.drawRoundRect(bar.left, bar.top, bar.right, bar.bottom,
					barCornerRadius, barCornerRadius, bar.paint);
		}

		for (ChartDot circle : dots) {
			canvas.drawCircle(circle.x, circle.y, circle.radius, circle.paint);
		}

		for (Drawable image : icons) {
			image.draw(canvas);
		}
	}

	@Override
	public final void prepareData() {
		labels = new ArrayList<>();
		guidelines = new ArrayList<>();
		bars = new ArrayList<>();
		dots = new ArrayList<>();
		icons = new ArrayList<>();

		primaryBarPaint.setColor(data.primaryColor);
		primaryBarFadedPaint.setColor(ColorUtils.blend(data.primaryColor,
				ThemeUtils.isDarkMode(getContext()) ? 0.6f : 0.8f,
				getContext().getColor(R.color.white)));
		secondaryBarPaint.setColor(data.secondaryColor);
		secondaryBarFadedPaint.setColor(ColorUtils.blend(data.secondaryColor,
				ThemeUtils.isDarkMode(getContext()) ? 0.6f : 0.8f,
				getContext().getColor(R.color.white)));

		// Each label gets twice this width, one group for its bars and one slot of the same width
		// as spacing; for example 1200 px across 12 labels gives 50 px groups.
		groupWidth = (getWidth() - leftMargin - leftPadding) / (2 * data.labels.size());
		iconSpacing = groupWidth * 0.5f; // half group width
		// The icon row takes space only when at least one series has an icon.
		bottomLabelArea = data.primaryIcon == null && data.secondaryIcon == null ? 0 : iconSpacing + ThemeUtils.dpToPx(6, getContext());
		iconSize = iconSpacing / 2 * 1.25f;
		// Five gaps separate the six guidelines drawn below.
		guidelineSpacing = (getHeight() - topMargin - monthLabelHeight - bottomLabelArea - bottomMargin) / 5;
		barSlotWidth = groupWidth;
		barWidth = Math.round(barSlotWidth * 0.38f);
		barOffset = (int) (barSlotWidth / 2f);

		float barSpaceHeightRatio = 0.5f;
		if (data.maxCount <= 15) barSpaceHeightRatio = 0.25f;
		float availableSpace = valueToY(0, data.maxCount) - valueToY(data.maxCount, data.maxCount);
		float minBarHeight = ThemeUtils.dpToPx(4, getContext());
		float maxBarHeight = ThemeUtils.dpToPx(16, getContext());
		// n segments and n-1 gaps of ratio r must fill the space, so n*t + (n-1)*r*t = space,
		// giving t = space / (n + n*r - r); for space 300, n 20 and r 0.5 that is 300 / 29.5,
		// about 10.2 px, before the 4 to 16 dp clamp.
		barThickness = Math.max(minBarHeight, Math.min(maxBarHeight, availableSpace / (data.maxCount + data.maxCount * barSpaceHeightRatio - barSpaceHeightRatio)));
		barGap = barThickness * barSpaceHeightRatio;
		// The number of segments that actually fit after clamping; for example space 100, n 100, t
		// clamped to 4 and gap 2 fits 102 / 6 = 17 segments, so each segment stands for about 5.9
		// counts.
		float maxITerations = (availableSpace + barGap) / (barThickness + barGap);
		valuePerPixel = data.maxCount / maxITerations;
		barCornerRadius = Math.max(ThemeUtils.dpToPx(1, getContext()), barThickness / 4);

		// Put guidelines
		for (int i = 0; i < 6; i++) {
			guidelines.add(new ChartLine(
					leftMargin,
					topMargin + i * guidelineSpacing,
					getWidth() - leftPadding,
					topMargin + i * guidelineSpacing,
					guidelinePaint
			));
		}

		// Put labels
		for (int i = 0; i < data.labels.size(); i++) {
			float currentBarOffset = leftMargin + barOffset;
			// A pair spans groupWidth from its group start, so this centers the label under the
			// pair.
			float labelX = currentBarOffset + (i * groupWidth + i * barSlotWidth) + groupWidth / 2;
			Paint paint = data.highlightedIndexes.contains(i) ? highlightLabelPaint : labelPaint;
			labels.add(new ChartLabel((String) data.labels.get(i), labelX, getHeight() - bottomMargin, paint));
		}

		// Add bars
		for (int i = 0; i < data.primaryCounts.size(); i++) {
			Integer primaryCount = (Integer) data.primaryCounts.get(i);
			Integer secondaryCount = (Integer) data.secondaryCounts.get(i);

			float barGroupX = leftMargin + barOffset + i * groupWidth + i * barSlotWidth;
			float primaryBarX = barGroupX;
			float secondaryBarX = barGroupX + groupWidth;
			// Zero maps to the bottom of the plot band, where every stack starts.
			float startBarY = valueToY(0, data.maxCount);

			// With both counts present, the primary bar is aligned to the left edge of the group
			// and the secondary bar to the right edge, each barWidth wide.
			if (primaryCount != null && secondaryCount != null) {
				// Primary
				float primaryIconX = primaryBarX + barWidth / 2;
				// Icons are centered in a row iconSpacing high that sits directly above the month
				// labels.
				float primaryIconY = getHeight() - bottomMargin - monthLabelHeight - iconSpacing / 2;
				float circleRadius = iconSpacing / 2;
				float imageRadius = iconSize / 2;
				int iconLeft = Math.round(primaryIconX - imageRadius);
				int iconRight = Math.round(primaryIconX + imageRadius);
				int iconTop = Math.round(primaryIconY - imageRadius);
				int iconBottom = Math.round(primaryIconY + imageRadius);
				// Segments are rounded from the count; with about 5.9 counts per segment, a count
				// of 30 becomes 5 segments.
				int primaryBarCount = Math.round(primaryCount / valuePerPixel);
				Paint correctPrimaryPaint = data.highlightedIndexes.contains(i) ? primaryBarPaint : primaryBarFadedPaint;
				if (primaryCount > 0) {
					for (int j = 0; j < primaryBarCount; j++) {
						// Segment j starts j steps of thickness plus gap above the baseline and
						// extends one thickness upward.
						float barY = startBarY - j * (barGap + barThickness);
						float rectHeight = barThickness;
						bars.add(new ChartBar(primaryBarX, barY, primaryBarX + barWidth, barY - rectHeight, correctPrimaryPaint));
					}
				}
				// Primary Icon
				if (data.primaryIcon != null) {
					icons.add(BaseChartView.createIconDrawable(data.primaryIcon, iconLeft, iconTop, iconRight, iconBottom));
					dots.add(new ChartDot(primaryIconX, primaryIconY, circleRadius, correctPrimaryPaint));
				}
				// Primary Count
				float countX = primaryBarX + barWidth / 2;
				// For n segments this is the top of the stack minus the margin: n = 3, t = 10 and
				// gap 5 give startBarY - 40 - countTextMargin; for n = 0 the terms cancel to
				// startBarY - countTextMargin.
				float countY = startBarY - (primaryBarCount - 1) * barThickness - Math.max(0, primaryBarCount - 1) * barGap - barThickness - countTextMargin;
				labels.add(new ChartLabel(String.valueOf(primaryCount), countX, countY, countPaint));

				// Secondary
				float secondaryIconX = secondaryBarX - barWidth / 2;
				float secondaryIconY = getHeight() - bottomMargin - monthLabelHeight - iconSpacing / 2;
				iconLeft = Math.round(secondaryIconX - imageRadius);
				iconRight = Math.round(secondaryIconX + imageRadius);
				iconTop = Math.round(secondaryIconY - imageRadius);
				iconBottom = Math.round(secondaryIconY + imageRadius);
				int secondaryBarCount = Math.round(secondaryCount / valuePerPixel);
				Paint correctSecondaryPaint = data.highlightedIndexes.contains(i) ? secondaryBarPaint : secondaryBarFadedPaint;
				if (secondaryCount > 0) {
					for (int j = 0; j < secondaryBarCount; j++) {
						float barY = startBarY - j * (barGap + barThickness);
						float rectHeight = barThickness;
						bars.add(new ChartBar(secondaryBarX - barWidth, barY, secondaryBarX, barY - rectHeight, correctSecondaryPaint));
					}
				}
				// Secondary Icon
				if (data.secondaryIcon != null) {
					icons.add(BaseChartView.createIconDrawable(data.secondaryIcon, iconLeft, iconTop, iconRight, iconBottom));
					dots.add(new ChartDot(secondaryIconX, secondaryIconY, circleRadius, correctSecondaryPaint));
				}
				// Secondary Count
				countX = secondaryBarX - barWidth / 2;
				countY = startBarY - (secondaryBarCount - 1) * barThickness - Math.max(0, secondaryBarCount - 1) * barGap - barThickness - countTextMargin;
				labels.add(new ChartLabel(String.valueOf(secondaryCount), countX, countY, countPaint));
			} else if (primaryCount != null) {
				int primaryBarCount = Math.round(primaryCount / valuePerPixel);
				if (primaryCount > 0) {
					Paint correctPrimaryPaint = data.highlightedIndexes.contains(i) ? primaryBarPaint : primaryBarFadedPaint;
					for (int j = 0; j < primaryBarCount; j++) {
						float barY = startBarY - j * (barGap + barThickness);
						float rectHeight = barThickness;
						bars.add(new ChartBar(primaryBarX, barY, primaryBarX + groupWidth, barY - rectHeight, correctPrimaryPaint));
					}
				}
				// Primary Count
				float countX = primaryBarX + groupWidth / 2;
				float countY = startBarY - (primaryBarCount - 1) * barThickness - Math.max(0, primaryBarCount - 1) * barGap - barThickness - countTextMargin;
				labels.add(new ChartLabel(String.valueOf(primaryCount), countX, countY, countPaint));
			} else {
				// This should not happen, data should not be empty
				Logger.logError("Primary and secondary counts are null. Should not happen!");
			}
		}
	}

	/**
	 * availableSpace leaves out the bottom margin, month labels, icon row, top margin, count text,
	 * and both margins above the bars, so value == maxValue maps to topMargin + countTextHeight +
	 * countTextMargin + iconMargin and the tallest bar's count label still fits.
	 */
	public final float valueToY(int value, int maxValue) {
		float availableSpace = getHeight() - bottomMargin - monthLabelHeight - bottomLabelArea
				- topMargin - countTextHeight - countTextMargin - iconMargin;
		float requiredSpace = availableSpace * (value / (float)maxValue);
		return getHeight() - bottomMargin - monthLabelHeight - bottomLabelArea - requiredSpace;
	}
}
