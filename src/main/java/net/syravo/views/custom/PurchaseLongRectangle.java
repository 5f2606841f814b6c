/*
 * Draws a filled six-cornered band in a chart view. init creates the anti-aliased fill paint and
 * reads the side-overlap and vertical-offset dimensions. prepareChart takes the colour from the
 * current data and rebuilds the path from the view's width and height, and drawChart only fills
 * that path.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import net.syravo.R;

import unnamed.BaseChartView;
import unnamed.DimensionUtils;

/**
 * A filled six-sided band drawn from the data colour, spilling past both side edges.
 */
public class PurchaseLongRectangle extends BaseChartView {
	public Paint paint;
	public Path path;

	public int sideOverlap;
	public int verticalOffset;

	public PurchaseLongRectangle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void init(Context context) {
		paint = new Paint();

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		path = new Path();

		sideOverlap = DimensionUtils.getDimensionInPx(R.dimen.purchase_screen_long_rectangle_side_overlap, context);
		verticalOffset = context.getResources().getDimensionPixelSize(R.dimen.purchase_screen_long_rectangle_vertical_offset);
	}

	@Override
	public final void drawChart(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public final void prepareChart() {
		paint.setColor(((RectangleData) data).color);

		// Integer third of the width; for example, width 300, overlap 10, offset 20 and height 100
		// give the points (-10,20), (90,0), (310,20), (310,80), (210,100) and (-10,80).
		int step = getWidth() / 3;

		// The path is rebuilt from scratch each time, so repeated calls do not pile up shapes.
		path.reset();

		path.moveTo(-sideOverlap, verticalOffset);
		path.lineTo(step - sideOverlap, 0);
		path.lineTo(getWidth() + sideOverlap, verticalOffset);
		path.lineTo(getWidth() + sideOverlap, getHeight() - verticalOffset);
		path.lineTo(getWidth() - step + sideOverlap, getHeight());
		path.lineTo(-sideOverlap, getHeight() - verticalOffset);

		path.close();
	}

	/**
	 * What the band shows: its fill colour (an ARGB value). EMPTY means no band.
	 */
	public static class RectangleData {
		public static final RectangleData EMPTY = new RectangleData(0);

		public final int color;

		public RectangleData(int color) {
			this.color = color;
		}

		@Override
		public boolean equals(Object o) {
			// Equality and hash depend only on the colour, so two instances with the same colour
			// count as the same data.
			return o instanceof RectangleData && ((RectangleData) o).color == color;
		}

		@Override
		public int hashCode() {
			return color;
		}
	}
}
