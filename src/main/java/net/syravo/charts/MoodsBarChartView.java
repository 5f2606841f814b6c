/*
 * Draws a bar chart from a ChartData: horizontal guidelines, optional icons stacked at the left
 * edge, text labels along the bottom, one colored bar per value and optional marker icons on top
 * of bars. setChartData and onSizeChanged both call updateChart, which rebuilds every geometry
 * list, but only once the view has a nonzero size. onDraw then paints whatever lists exist.
 * createBars must run before layoutBarIcons, which reads the bars list by index to place each
 * marker.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.charts.data.ChartData;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartLine;
import net.syravo.util.ResourceUtils;
import unnamed.ScreenUtils;
import net.syravo.model2.Pair2;

/**
 * Chart containing bars that can be colored.
 */
public class MoodsBarChartView extends View {

	ChartData chartData = null;

	/**
	 * Paddings in pixels, converted once from dp; each create method measures its drawing area
	 * inside them.
	 */
	private int bottomPadding = dpToPx(20);
	private int topPadding = dpToPx(5);
	private int rightPadding = dpToPx(0);
	private int leftPadding = dpToPx(30);
	private int iconPadding = dpToPx(5);

	/**
	 * Holds a null at the index of every skipped value, so indices stay aligned with the chartData
	 * values and markers arrays.
	 */
	private List<Pair2<RectF, Paint>> bars;
	private List<Pair2<ChartLine, Paint>> guidelines;
	private List<Drawable> topIcons;
	private List<Drawable> barIcons;
	private List<ChartLabel> labels;

	public MoodsBarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int dpToPx(int dp) {
		return ScreenUtils.dpToPx(dp, getContext());
	}

	private void drawLines(Canvas canvas, List<Pair2<ChartLine, Paint>> lines) {
		for (Pair2<ChartLine, Paint> line : lines) {
			ChartLine c = line.first;
			canvas.drawLine(c.startX, c.startY, c.stopX, c.stopY, line.second);
		}
	}

	/**
	 * Before the first layout the size is zero and nothing is built; onSizeChanged repeats the
	 * call once dimensions are known.
	 */
	private void updateChart() {
		if (getHeight() > 0 && getWidth() > 0) {
			createGuidelines();
			createIcons();
			createLabels();
			createBars();
			layoutBarIcons(bars);
		}
	}

	/**
	 * Centers each marker drawable horizontally on its bar at its intrinsic height, top-aligned
	 * with the bar. Example: a 40px bar and a 24px icon give margin (40-24)/2 = 8, so the bounds
	 * run from bar.left+8 to bar.right-8. Markers whose resource or bar is null get no icon.
	 */
	private void layoutBarIcons(List<Pair2<RectF, Paint>> bars) {
		barIcons = new ArrayList<>();
		Integer[] markers = chartData.getMarkers();
		if (markers != null) {
			for (int i = 0; i < markers.length; i++) {
				if (markers[i] != null && bars.get(i) != null) {
					RectF bar = bars.get(i).first;
					Drawable icon = getResources().getDrawable(markers[i]);
					if (icon != null) {
						int height = icon.getIntrinsicHeight();
						int width = icon.getIntrinsicWidth();
						int margin = ((int) (bar.right - bar.left) - width) / 2;
						icon.setBounds(
								(int) bar.left + margin,
								(int) bar.top,
								(int) bar.right - margin,
								(int) bar.top + height);
						barIcons.add(icon);
					}
				}
			}
		}
	}

	private void createBars() {
		float barColumnSpacing = chartData.getSpacing();
		bars = new ArrayList<>();
		float[] values = chartData.getValues();
		int[] colors = chartData.getColors();
		// Vertical scale: mainHeight is split into columnCount-1 rows. Each bar's bottom is fixed
		// at topPadding+mainHeight, and its top is topPadding + half a row + (spacing - value)
		// rows. Example: mainHeight 200 and columnCount 5 give 50px rows; with spacing 4 and value
		// 3 the top is topPadding+25+50.
		float mainHeight = getHeight() - 1 - bottomPadding - topPadding;
		float barColumnHeight = mainHeight / (chartData.getColumnCount()-1);
		float halfBarColumnHeight = barColumnHeight / 2;
		// Each value gets an equal horizontal slot, and the bar fills 70% of it, centered.
		// Example: width 330, left padding 30, 6 values gives a 50px slot and a 35px bar, so the
		// first bar starts at 30+25-17.5 = 37.5.
		float spacing = (float) (getWidth() - leftPadding - rightPadding) / values.length;
		float center = spacing / 2;
		float barWidth = spacing * 0.7f;
		float halfBarWidth = barWidth/2;
		for (int i=0; i<values.length; i++) {
			float value = values[i];
			float barX = leftPadding + spacing * i + center - halfBarWidth;
			// A value of exactly -1 means no bar; the null entry keeps the list aligned with the
			// values.
			if (-1 != value) {
				float barY = value;
				RectF bar = new RectF(
						barX,
						topPadding + halfBarColumnHeight + (barColumnSpacing-barY) * barColumnHeight,
						barX + barWidth,
						topPadding + mainHeight);
				Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				barPaint.setColor(colors[i]);
				barPaint.setStyle(Paint.Style.FILL);
				bars.add(new Pair2<RectF, Paint>(bar, barPaint));
			} else {
				bars.add(null);
			}
		}
	}

	private void createGuidelines() {
		guidelines = new ArrayList<>();
		int numOfGuidelines = chartData.getColumnCount();
		// Spaces the lines evenly so the first sits at topPadding and the last at
		// height-1-bottomPadding. Each line starts at x 0, so it also crosses the left padding
		// strip.
		float guideLineSpacing = (float) (getHeight() - 1 - bottomPadding - topPadding) / (numOfGuidelines-1);
		Paint guidelinePaint = new Paint();
		guidelinePaint.setColor(getResources().getColor(R.color.chart_guideline));
		guidelinePaint.setStyle(Paint.Style.STROKE);
		guidelinePaint.setStrokeJoin(Paint.Join.ROUND);
		guidelinePaint.setStrokeWidth(0);
		for (int i=0; i<numOfGuidelines; i++) {
			float y = topPadding + i*guideLineSpacing;
			ChartLine line = new ChartLine(0, y, getWidth() - rightPadding, y);
			guidelines.add(new Pair2<ChartLine, Paint>(line, guidelinePaint));
		}
	}

	private void createLabels() {
		labels = new ArrayList<>();
		String[] items = chartData.getLabels();

		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(getResources().getColor(R.color.text_gray));
		textPaint.setTextSize(ResourceUtils.getDimension(getContext(), R.dimen.text_chart_labels_size));
		textPaint.setTextAlign(Paint.Align.CENTER);

		Rect tempBounds = new Rect();
		// The baseline is raised by the largest part of any label below its baseline
		// (bounds.bottom), with a minimum of 2px, so descenders are not cut off at the bottom
		// edge.
		int maxHeight = 2;
		for (String item : items) {
			textPaint.getTextBounds(item, 0, item.length(), tempBounds);
			if (tempBounds.bottom > maxHeight) {
				maxHeight = tempBounds.bottom;
			}
		}

		float y = getHeight() - maxHeight;
		// Uses the same slot arithmetic as createBars, so each label centers under its bar when
		// the label count equals the value count.
		float distance = (float) (getWidth() - leftPadding - rightPadding) / items.length;
		float center = distance / 2;
		for (int i=0; i < items.length; i++) {
			float x = leftPadding + center + distance * i;
			labels.add(new ChartLabel(items[i], x, y, textPaint));
		}
	}

	private void createIcons() {
		topIcons = new ArrayList<>();

		if (chartData != null) {
			if (chartData.getIcons() != null && chartData.getIcons().length > 0) {
				Drawable[] markers = chartData.getIcons();
				// The cell height is computed in integer arithmetic before becoming a float. Each
				// icon is a square with side cellHeight minus iconPadding on both sides, stacked
				// one per cell from topPadding down.
				float cellHeight = (getHeight() - bottomPadding - topPadding) / markers.length;
				for (int i = 0; i < markers.length; i++) {
					Drawable marker = markers[i];
					if (marker != null) {
						Drawable.ConstantState constantState = marker.getConstantState();
						if (constantState != null) {
							// newDrawable yields a separate instance, so setBounds here does not
							// change the bounds of the drawable held by chartData.
							marker = constantState.newDrawable();
							int width = (int) cellHeight - 2 * iconPadding;
							int top = (int) (iconPadding + i * cellHeight) + topPadding;
							marker.setBounds(0, top, width, top + width);
							topIcons.add(marker);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Top icons are drawn only inside this check; they are built in the same updateChart pass
		// as the guidelines.
		if (guidelines != null) {
			drawLines(canvas, guidelines);
			for(Drawable icon : topIcons) {
				icon.draw(canvas);
			}
		}

		if (labels != null) {
			for(ChartLabel label : labels) {
				canvas.drawText(label.text, label.x, label.y, label.paint);
			}
		}

		if (bars != null) {
			for(Pair2<RectF,Paint> bar : bars) {
				if (bar != null) {
					RectF r = bar.first;
					// A rounded rect with 4px corners is drawn first, then a plain rect starting
					// 4px lower covers its bottom corners, so only the top corners look rounded.
					canvas.drawRoundRect(r, 4f, 4f, bar.second);
					canvas.drawRect(r.left, r.top + 4f, r.right, r.bottom, bar.second);
				}
			}
		}

		if (barIcons != null) {
			for(Drawable icon : barIcons) {
				icon.draw(canvas);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (chartData != null) {
			updateChart();
		}
	}

	public void setChartData(ChartData chartData) {
		this.chartData = chartData;
		updateChart();
		invalidate();
	}
}
