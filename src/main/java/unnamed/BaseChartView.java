package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the chart views: holds the chart data (under each name the charts read it by), lays the
 * chart out again when the data or the size changes, and draws it once there is data.
 */
public class BaseChartView<D> extends View {

    public D data;
    public D chartData;
    public D model;
    public D mData;
    public D style;

    public BaseChartView(Context context) {
        this(context, null);
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initialize(context);
        initPaints(context);
    }

    /* Hooks */

    public void init(Context context) {
    }

    public void initialize(Context context) {
    }

    public void initPaints(Context context) {
    }

    /** Lays the chart out for the current size and data. */
    public void prepareChart() {
    }

    public void prepareData() {
    }

    public void layoutChart() {
    }

    public void computeLayout() {
    }

    public void drawChart(Canvas canvas) {
    }

    public void drawContent(Canvas canvas) {
    }

    public void draw2(Canvas canvas) {
    }

    /* Data */

    public void setData(D data) {
        this.data = data;
        this.chartData = data;
        this.model = data;
        this.mData = data;
        this.style = data;
        relayout();
        invalidate();
    }

    public void setChartData(D data) {
        setData(data);
    }

    private void relayout() {
        if (data != null && getWidth() > 0 && getHeight() > 0) {
            prepareData();
            prepareChart();
            layoutChart();
            computeLayout();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null) {
            drawChart(canvas);
            drawContent(canvas);
            draw2(canvas);
        }
    }

    /* Sizes */

    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public int toPixels(int dp) {
        return dpToPx(dp);
    }

    /** The drawable with its bounds set to the rectangle. */
    public static Drawable withBounds(Drawable drawable, float left, float top, float right, float bottom) {
        drawable.setBounds(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
        return drawable;
    }

    public static Drawable createIconDrawable(Drawable drawable, float left, float top, float right, float bottom) {
        return withBounds(drawable, left, top, right, bottom);
    }

    public static Drawable placeDrawable(Drawable drawable, float left, float top, float right, float bottom) {
        return withBounds(drawable, left, top, right, bottom);
    }
}
