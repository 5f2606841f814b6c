/*
 * Draws, for each column, a vertical line spanning a value range, colored dots at individual
 * values, dashed vertical grid lines with top labels (accent-colored when an item is checked) and
 * bottom labels. The constructors load paddings, colors and label paints from resources.
 * setChartData and onSizeChanged call updateChart, which, once the view has a size, resets the
 * paint caches and the stroke and dot sizes before rebuilding every geometry list. onDraw paints
 * grid lines, range lines, dots and then labels, so each layer sits above the previous ones.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartItem;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartLine;
import net.syravo.charts.data.ComboChartData;
import net.syravo.util.ResourceUtils;
import unnamed.ScreenUtils;
import net.syravo.model2.Pair2;
import net.syravo.theme.ColorPalette;

/**
 * Chart that is representing ranges of values as lines.
 */
public class SwingChartContinuousView extends View {

	private ComboChartData chartData;

	private int topPadding;

	private int sidePadding = dpToPx(15);
	private int labelsHeight;
	private int lineStrokeWidth;
	private int pointRadius;
	private int topLabelPadding;
	/**
	 * Field initializers run in declaration order, so both side paddings copy the dp value already
	 * in sidePadding.
	 */
	private int rightPadding = sidePadding;
	private int leftPadding = rightPadding;

	private int accentColor;
	private int dashLength = dpToPx(6);
	private int dashGap = dpToPx(4);
	private int dashPhase = dpToPx(2);
	private int gridStrokeWidth = dpToPx(2);
	private Paint labelPaint;
	private Paint selectedLabelPaint;

	private List<Pair2<ChartLine, Paint>> lines;
	private List<Pair2<ChartDot, Paint>> points;
	private List<ChartLabel> bottomLabels;
	private List<ChartLabel> topLabels;
	private List<Pair2<Path, Paint>> verticalLines;

	/**
	 * Paint caches keyed by color int, so columns sharing a color share one Paint. initMaps
	 * replaces them on each update because the stroke width comes from chartData.
	 */
	private Map<Integer, Paint> strokePaints;
	private Map<Integer, Paint> fillPaints;

	private int strokeExtension = dpToPx(6);

	public SwingChartContinuousView(Context context) {
		super(context);
		initPaints();
	}

	private int floatDpToPx(float dp) {
		return ScreenUtils.floatDpToPx(dp, getContext());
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

	public SwingChartContinuousView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	/**
	 * Creates the fill paint lazily on the first request for a color, then returns the cached one.
	 */
	private Paint getFillPaint(int color) {
		if (!fillPaints.containsKey(color)) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(color);
			fillPaints.put(color, paint);
		}
		return fillPaints.get(color);
	}

	private Paint getStrokePaint(int color) {
		if (!strokePaints.containsKey(color)) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(color);
			paint.setStyle(Paint.Style.STROKE);
			// Round caps are set only on KitKat and newer; the same API check gates the line-end
			// extension in createLines.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				paint.setStrokeCap(Paint.Cap.ROUND);
			}
			paint.setStrokeWidth(lineStrokeWidth);
			strokePaints.put(color, paint);
		}
		return strokePaints.get(color);
	}

	/**
	 * Loads everything that does not depend on chart data. selectedLabelPaint copies labelPaint
	 * and changes only its color.
	 */
	private void initPaints() {
		topPadding = getResources().getDimensionPixelOffset(R.dimen.continuous_line_chart_top_padding);
		labelsHeight = getResources().getDimensionPixelOffset(R.dimen.continuous_line_chart_labels_height);
		topLabelPadding = getResources().getDimensionPixelOffset(R.dimen.continuous_line_chart_top_label_padding);
		accentColor = getResources().getColor(ColorPalette.getCurrent().getPrimaryColor());

		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(getResources().getColor(R.color.text_gray));
		labelPaint.setTextSize(ResourceUtils.getDimension(getContext(), R.dimen.text_chart_labels_size));
		labelPaint.setTextAlign(Paint.Align.CENTER);

		selectedLabelPaint = new Paint(labelPaint);
		selectedLabelPaint.setColor(accentColor);
	}

	private void updateChart() {
		if (getHeight() > 0 && getWidth() > 0) {
			initMaps();
			createLines();
			createPoints();
			createBottomLabels();
			createTopLabels();
		}
	}

	private void createTopLabels() {
		topLabels = new ArrayList<>();
		verticalLines = new ArrayList<>();

		Paint selectedLinePaint = new Paint();
		selectedLinePaint.setColor(accentColor);
		selectedLinePaint.setStyle(Paint.Style.STROKE);
		selectedLinePaint.setStrokeWidth(gridStrokeWidth);
		selectedLinePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, dashPhase));

		Paint regularLinePaint = new Paint();
		regularLinePaint.setColor(getResources().getColor(R.color.gray_extra_light));
		regularLinePaint.setStyle(Paint.Style.STROKE);
		regularLinePaint.setStrokeWidth(gridStrokeWidth);
		regularLinePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, dashPhase));

		List<ChartItem> items = chartData.getItems();
		// Items are spread so that n items span the width in n-1 cells, and each grid line sits
		// half a cell left of column j. Example: 300px usable width and 4 items give 100px cells,
		// so item 1 sits at x = 15+100-50 = 65.
		float cellWidth = (float)(getWidth() - leftPadding - rightPadding)/(items.size()-1);
		float halfCell = cellWidth/2;
		int numOfRows = chartData.getBarCount();
		int margin = ScreenUtils.dpToPx(2, getContext());
		float chartHeight = getHeight() - 1 - labelsHeight - topPadding;
		float rowHeight = chartHeight / (numOfRows-1);

		for (int j = 0; j < items.size(); j++) {

			ChartItem item = items.get(j);
			// EMPTY items get neither a label nor a grid line, but later items still use their own
			// index j, so positions do not shift.
			if (ChartItem.EMPTY.equals(item)) {
				continue;
			}

			float x = leftPadding + j * cellWidth - halfCell;

			topLabels.add(new ChartLabel(item.getLabel(), x, topLabelPadding, item.isChecked() ? selectedLabelPaint : labelPaint));

			Path path = new Path();
			path.moveTo(x, topPadding + margin);
			// Runs over the chart height, from topPadding down to
			// topPadding+(numOfRows-1)*rowHeight, inset by a 2dp margin at each end.
			path.lineTo(x, (numOfRows-1)*rowHeight + topPadding - margin);

			verticalLines.add(new Pair2<Path, Paint>(path, item.isChecked() ? selectedLinePaint : regularLinePaint));
		}
	}

	private void createPoints() {
		points = new ArrayList<>();
		if (chartData != null) {
			// The horizontal step uses the count of value lists. The y value maps 0 to the bottom
			// of the chart area and barCount-1 to its top. Example: a 200px area with barCount 5
			// gives 50px rows, so value 2 lands at topPadding+100.
			float distance = (float) (getWidth() - leftPadding - rightPadding) / (chartData.getFloatValues().size() - 1);
			float chartAreaHeight = getHeight() - labelsHeight - topPadding;
			float rowHeight = chartAreaHeight / (chartData.getBarCount() - 1);
			for (int i = 0; i < chartData.getFloatValues().size(); i++) {
				List<Float> values = chartData.getFloatValues().get(i);
				// The intValues list at the same index holds one color per value; colors.get(k)
				// pairs with values.get(k).
				List<Integer> colors = chartData.getIntValues().get(i);
				if (values != null) {
					for (int k = 0; k < values.size(); k++) {
						// Get position
						float x = leftPadding + i * distance;
						float y = topPadding + chartAreaHeight - values.get(k) * rowHeight;
						ChartDot dot = new ChartDot(x, y, pointRadius);
						points.add(new Pair2<ChartDot, Paint>(dot, getFillPaint(colors.get(k))));
					}
				}
			}
		}
	}

	private void createBottomLabels() {
		bottomLabels = new ArrayList<>();
		List<Pair2<Integer, Integer>> ranges = chartData.getRanges();

		// x reduces to leftPadding + i*distance because startX and halfDistance cancel, aligning
		// each label with range column i. Empty labels are skipped, but their slot is kept.
		float distance = (float) (getWidth() - leftPadding - rightPadding) / (ranges.size() - 1);
		float halfDistance = distance / 2f;
		float startX = leftPadding - halfDistance;
		// The baseline sits 2px above the bottom edge.
		float y = getHeight() - 2;

		String[] labels = chartData.getLabels();
		for (int i = 0; i < labels.length; i++) {
			float x = i * distance + startX + halfDistance;
			if (!TextUtils.isEmpty(labels[i])) {
				bottomLabels.add(new ChartLabel(labels[i], x, y, labelPaint));
			}
		}
	}

	private void initMaps() {
		if (chartData != null) {
			strokePaints = new HashMap<>();
			fillPaints = new HashMap<>();
			// The header height supplies the range line stroke width in dp, and the spacing
			// supplies the dot radius in dp.
			lineStrokeWidth = dpToPx(chartData.getHeaderHeight());
			pointRadius = floatDpToPx(chartData.getSpacing());
		}
	}

	private void createLines() {
		lines = new ArrayList<>();

		if (chartData != null) {
			// Uses the same vertical scale as createPoints. Example: a 200px area, 50px rows, min
			// 1 and max 3 give yMin = topPadding+149 (the extra 1px lower) and yMax =
			// topPadding+50.
			float distance = (float) (getWidth() - leftPadding - rightPadding) / (chartData.getRanges().size() - 1);
			float chartAreaHeight = getHeight() - labelsHeight - topPadding;
			float rowHeight = chartAreaHeight / (chartData.getBarCount()-1);
			for (int i = 0; i < chartData.getRanges().size(); i++) {
				Pair2<Integer, Integer> range = chartData.getRanges().get(i);
				// A null range leaves no line at that column.
				if (range != null) {
					int min = range.first;
					int max = range.second;
					// This total is used only as the color key for the stroke paint, not as a
					// position.
					int avg = chartData.getTotals().get(i);

					float x = leftPadding + i * distance;
					float yMin = topPadding + chartAreaHeight - min * rowHeight - 1;
					float yMax = topPadding + chartAreaHeight - max * rowHeight;

					// Extend both ends of the line by half of the stroke extension.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						yMin = yMin - (strokeExtension / 2f);
						yMax = yMax + (strokeExtension / 2f);
					}

					ChartLine line = new ChartLine(x, yMin, x, yMax);
					lines.add(new Pair2<>(line, getStrokePaint(avg)));
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (verticalLines != null) {
			for (Pair2<Path, Paint> p : verticalLines) {
				canvas.drawPath(p.first, p.second);
			}
		}

		if (lines != null) {
			drawLines(canvas, lines);
		}

		if (points != null) {
			for (Pair2<ChartDot, Paint> p : points) {
				ChartDot d = p.first;
				canvas.drawCircle(d.x, d.y, d.radius, p.second);
			}
		}

		if (bottomLabels != null) {
			for (ChartLabel l : bottomLabels) {
				canvas.drawText(l.text, l.x, l.y, l.paint);
			}
		}

		if (topLabels != null) {
			for (ChartLabel l : topLabels) {
				canvas.drawText(l.text, l.x, l.y, l.paint);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// All coordinates are absolute pixels, so a resize requires rebuilding them.
		if (chartData != null) {
			updateChart();
		}
	}

	/**
	 * invalidate requests a redraw even when the size has not changed and onSizeChanged therefore
	 * does not fire.
	 */
	public void setChartData(ComboChartData chartData) {
		this.chartData = chartData;
		updateChart();
		invalidate();
	}
}
