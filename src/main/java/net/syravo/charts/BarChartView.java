/*
 * Draws a bar chart from ExtendedChartData: horizontal guidelines, one bar per value, labels under
 * the slots and optional sub-labels. Layout and drawing are separate steps. setChartData and
 * onSizeChanged rebuild every geometry list (guidelines, labels, bars, top labels) from the data
 * and the current view size, and onDraw only paints those lists. Bars and top labels share
 * indexes, because stacked sub-labels are placed on the bar with the same index.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartLine;
import net.syravo.charts.data.ExtendedChartData;
import net.syravo.model2.Pair2;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;

public class BarChartView extends View {

    /**
     * Nothing is laid out while this is null; onSizeChanged rebuilds the layout only once data has
     * been set.
     */
    ExtendedChartData chartData = null;

    // 格子边线
    private List<Pair2<ChartLine, Paint>> guidelines;

    // 柱状部分
    private List<Pair2<RectF, Paint>> bars;

    // 底部文字部分
    private List<ChartLabel> labels;

    // 顶部文字部分
    private List<ChartLabel> topLabels;

    private int chartTop = 0;
    private int topMargin = dpToPx(20);
    private int subLabelsMargin = dpToPx(30);
    private int topLabelGap = dpToPx(3);
    private int bottomLabelOffset = dpToPx(20);
    private int bottomPadding = dpToPx(12);
    private int rightPadding = dpToPx(0);
    private int leftPadding = dpToPx(5);

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp, getContext());
    }

    private void drawGuidelines(Canvas canvas, List<Pair2<ChartLine, Paint>> guidelines) {
        for (Pair2<ChartLine, Paint> guideline : guidelines) {
            ChartLine line = guideline.first;
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, guideline.second);
        }
    }

    private void updateLayout() {
        // Layout is skipped until the view has a size; onSizeChanged calls it again once one
        // exists. Bars must be computed before the top labels, because computeTopLabels reads
        // their rectangles.
        if (getHeight() <= 0 || getWidth() <= 0) return;

        // 计算格子边线
        computeGuidelines();

        // 计算底部文字
        computeLabels();

        // 计算柱状图
        computeBars();

        // 计算顶部文字
        computeTopLabels(bars);
    }

    // 计算柱状图
    private void computeBars() {
        // spacing is the value that fills the full plot height; a value equal to spacing reaches
        // the top of the plot.
        final float spacing = chartData.getSpacing();
        // 生成Bars用的
        bars = new ArrayList<>();

        float[] values = chartData.getValues();
        int[] colors = chartData.getColors();
        // 根据数量计算出单个量的高度px
        float totalHeight = getHeight() - 1 - chartTop - bottomPadding;
        // Example: with a height of 200 px, chartTop 50 and bottomPadding 12, totalHeight is 137;
        // with spacing 10, each unit is 13.7 px.
        float itemValHeight = totalHeight / spacing;

        // 计算每一个值得导致位置
        float valWidth = (getWidth() - leftPadding - rightPadding) / (float) values.length;
        float valWidthOffset = valWidth / 2f;
        // Each bar takes 70% of its slot and is centred in it: with a width of 300 px, leftPadding
        // 5 and 6 values, a slot is about 49.2 px and a bar about 34.4 px.
        float barWidth = 0.7f * valWidth;
        float barWidthOffset = barWidth / 2f;

        // 计算每一个Bar的位置
        for (int i = 0; i < values.length; i++) {
            float itemValues = values[i];
            // -1 marks a missing value. A null entry is still added so that bars keeps the same
            // indexes as the sub-labels.
            if (-1f != itemValues) {
                float itemXPos = leftPadding + (valWidth * i);
                float centerXPos = itemXPos + valWidthOffset - barWidthOffset;
                // Continuing the example, a value of 4 puts the top at 12 + 13.7 * 6 = 94.2 and
                // the bottom at 12 + 137 = 149; a value of 0 gives a bar of zero height.
                float bottomYPos = bottomPadding + itemValHeight * (spacing - itemValues);
                RectF rect = new RectF(centerXPos, bottomYPos, centerXPos + barWidth, bottomPadding + totalHeight);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(colors[i]);
                paint.setStyle(Paint.Style.FILL);
                bars.add(new Pair2<>(rect, paint));
            } else {
                bars.add(null);
            }
        }
    }

    /**
     * 计算格子边
     */
    private void computeGuidelines() {
        guidelines = new ArrayList<>();
        // 有几个豆，就有多少格 ,分割的格子大小
        int columns = chartData.getColumnCount();
        // columns lines leave columns - 1 gaps over the same height as the bars, so the first line
        // is at bottomPadding and the last one at bottomPadding + totalHeight, level with the bar
        // base.
        float guideHeight = ((getHeight() - 1 - chartTop - bottomPadding) / (float) (columns - 1));
        // One Paint is shared by every guideline.
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.chart_guideline));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(0); // Has to be cosmetic width (hairline).
        // 生成线段
        for (int i = 0; i < columns; i++) {
            float yPos = (guideHeight * i) + bottomPadding;
            ChartLine chartLine = new ChartLine(0f, yPos, getWidth() - rightPadding, yPos);
            guidelines.add(new Pair2<>(chartLine, paint));
        }
    }

    /**
     * 计算底部文字label
     */
    private void computeLabels() {
        labels = new ArrayList<>();
        String[] txt = chartData.getLabels();

        // 描述底部文字的范围
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(getResources().getColor(R.color.text_gray));
        labelPaint.setTextSize(ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.text_chart_labels_size));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();

        // 算出最大的高度
        int labelHeight = 2;
        for (String aTxt : txt) {
            labelPaint.getTextBounds(aTxt, 0, aTxt.length(), bounds);
            // bounds.bottom is how far the text reaches below its baseline. The largest value,
            // never below 2, sets the baseline at getHeight() - labelHeight so that descenders
            // stay inside the view.
            int labelHeightAux = bounds.bottom;
            labelHeight = labelHeightAux > labelHeight ? labelHeightAux : labelHeight;
        }

        final float labelTop = getHeight() - labelHeight;
        final float labelWidth = (getWidth() - leftPadding - rightPadding) / (float) txt.length;
        final float labelWidthOffset = labelWidth / 2.0f;

        for (int i = 0; i < txt.length; i++) {
            // With Align.CENTER, x is the centre of slot i: leftPadding + (i + 0.5) * labelWidth.
            float labelLeft = leftPadding + labelWidthOffset + (i * labelWidth);
            labels.add(new ChartLabel(txt[i], labelLeft, labelTop, labelPaint));
        }
    }

    // 设置 顶部文字部分
    private void computeTopLabels(List<Pair2<RectF, Paint>> bars) {
        topLabels = new ArrayList<>();
        String[] subLabels = chartData.getSubLabels();

        // 1. 如果无顶部Lbael标签
        if (null == subLabels) {
            return;
        }
        // 3. 设置 Paint
        Paint pintSubLabel = new Paint(Paint.ANTI_ALIAS_FLAG);
        pintSubLabel.setColor(getResources().getColor(R.color.gray_dark));
        pintSubLabel.setTextAlign(Paint.Align.CENTER);

        // 堆叠
        if (chartData.isStacked()) {
            pintSubLabel.setTextSize(ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.text_chart_labels_size));
            for (int i = 0; i < subLabels.length; i++) {
                // 查找每一个Bar对应的数量
                Pair2<RectF, Paint> pair = bars.get(i);
                if ((null != pair) && null != subLabels[i]) {
                    RectF rect = pair.first;
                    float centerX = rect.left + ((rect.right - rect.left) / 2);
                    // The text baseline sits topLabelGap above the top edge of the bar.
                    float topY = rect.top - topLabelGap;
                    String txt = subLabels[i];
                    topLabels.add(new ChartLabel(txt, centerX, topY, pintSubLabel));
                }
            }
            // 非堆叠
        } else {
            // Non-stacked sub-labels share one baseline, bottomLabelOffset above the bottom of the
            // view, one per slot.
            final float labelTop = getHeight() - bottomLabelOffset;
            final float labelWidth = (getWidth() - leftPadding - rightPadding) / (float) subLabels.length;
            final float labelWidthOffset = labelWidth / 2.0f;

            int labelLengthMax = 0;
            for (int i = 0; i < subLabels.length; i++) {
                float labelLeft = leftPadding + labelWidthOffset + (i * labelWidth);
                String txt = subLabels[i];
                if (null == txt) continue;
                labelLengthMax = Math.max(labelLengthMax, txt.length());
                topLabels.add(new ChartLabel(subLabels[i], labelLeft, labelTop, pintSubLabel));
            }

            // Setting the size after the loop still applies, because every ChartLabel holds this
            // same Paint: labels of up to three characters get 22 dp text, longer ones 18 dp.
            pintSubLabel.setTextSize(dpToPx(labelLengthMax <= 3 ? 22 : 18));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 格子线
        if (guidelines != null) drawGuidelines(canvas, guidelines);

        // 底部文字
        if (labels != null) {
            for (ChartLabel l : labels) {
                canvas.drawText(l.text, l.x, l.y, l.paint);
            }
        }

        // 柱状图
        if (bars != null) {
            for (Pair2<RectF, Paint> bp : bars) {
                if (bp == null) continue;
                RectF b = bp.first;
                // drawRoundRect rounds every corner with a 4 px radius; the plain rect drawn from
                // 4 px below the top squares off the lower corners, so only the top is rounded.
                canvas.drawRoundRect(b, 4, 4, bp.second);
                canvas.drawRect(b.left, b.top + 4, b.right, b.bottom, bp.second);
            }
        }

        // 顶部文字
        if (topLabels != null) {
            for (ChartLabel l : topLabels) {
                canvas.drawText(l.text, l.x, l.y, l.paint);
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (chartData != null) {
            updateLayout();
        }
    }

    // 设置数据
    public void setChartData(ExtendedChartData chartData) {
        this.chartData = chartData;
        // Extra top space is reserved only for non-stacked sub-labels; with stacked sub-labels or
        // none at all, chartTop is just topMargin.
        if (chartData.getSubLabels() != null && !this.chartData.isStacked()) {
            chartTop = topMargin + subLabelsMargin;
        } else {
            chartTop = topMargin;
        }

        updateLayout();
        invalidate();
    }


}
