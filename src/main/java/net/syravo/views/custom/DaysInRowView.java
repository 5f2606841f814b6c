/*
 * Lays out a day row in three stages. onMeasure picks a circle size between 26dp and 38dp from the
 * width, derives scale, tick size and count text size from it, and fixes the height. prepareChart
 * then reads those values and the DaysInRowData to rebuild five item lists and the touch targets,
 * and drawChart only paints the lists. Index 0 of days and labels is the rightmost slot, next to
 * the count frame, and each later index steps one circle plus one gap to the left. Unticked days
 * get touch targets that go to a TickTouchListener, which is removed when there are none.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;

import java.util.ArrayList;

import net.syravo.R;

import unnamed.DimensionUtils;
import unnamed.DaysInRowData;
import unnamed.DaysInRowListener;
import unnamed.DrawableItem;
import unnamed.CircleItem;
import unnamed.TextItem;
import unnamed.BaseChartView;
import unnamed.TickTouchListener;
import unnamed.RoundRectItem;
import unnamed.LineItem;
import unnamed.FontHelper;
import unnamed.ScreenUtils;

/**
 * Draws a row of day circles from right to left, joined by lines, with a rounded frame holding the
 * count at the right edge. prepareChart turns the data into drawable items and drawChart paints
 * them.
 */
public class DaysInRowView extends BaseChartView {

    /**
     * Passed as the first argument of the TickTouchListener built in prepareChart.
     */
    public static final int ZERO_VALUE = 0;

    public Paint accentPaint;
    public Paint accentStrokePaint;
    public Paint foregroundPaint;
    public Paint grayPaint;
    public Paint grayLinePaint;

    /**
     * Gap between neighbouring circles, and between circle 0 and the count frame; prepareChart
     * sets it to a fifth of the width left after both margins, five circles and the label.
     */
    public float columnSpacing;
    /**
     * Width of the count frame: at least 70dp times scale, widened to 1.4 times the measured count
     * text.
     */
    public float labelWidth;
    public float circleSize;
    public float smallMargin;
    public float strokeWidth;
    public float tickSize;
    public float textHeight;
    /**
     * Ratio of the measured circle size to the 38dp default, set in onMeasure; it starts at 1, the
     * ratio for the default size.
     */
    public float scale = 1f;

    public int grayColor;
    public int accentColor;
    public int foregroundColor;
    public float titleTextSize;

    public Paint labelPaint;
    public Paint valuePaint;
    public Rect textBounds;

    // Generated items
    public ArrayList<TextItem> textItems;
    /**
     * Every prepareChart rebuilds these lists from scratch and only drawChart reads them, so
     * prepareChart must run before the first draw.
     */
    public ArrayList<CircleItem> circleItems;
    public ArrayList<DrawableItem> iconItems;
    public ArrayList<RoundRectItem> rectItems;
    public ArrayList<LineItem> lineItems;
    public DaysInRowListener listener;

    // Other margins
    public int sideMargin;
    public int normalMargin;
    public int tinyMargin;

    public DaysInRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context) {
        // Other margins
        sideMargin = DimensionUtils.getPixelSize(R.dimen.normal_margin, context);
        normalMargin = context.getResources().getDimensionPixelSize(R.dimen.normal_margin);
        tinyMargin = context.getResources().getDimensionPixelSize(R.dimen.tiny_margin);

        // Sizes
        circleSize = dpToPx(38);
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.stroke_width);
        smallMargin = context.getResources().getDimensionPixelSize(R.dimen.small_margin);
        tickSize = dpToPx(20);
        titleTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_card_title_size);

        // Colors
        accentColor = DimensionUtils.getAccentColor(context);
        grayColor = context.getColor(R.color.gray_new);
        foregroundColor = context.getColor(R.color.foreground_element);

        // Accent paint
        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setColor(accentColor);
        accentStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentStrokePaint.setColor(accentColor);
        // 4dp stroke for the line between two consecutive ticked days, separate from the gray
        // strokeWidth line.
        accentStrokePaint.setStrokeWidth(ScreenUtils.dpToPx(4, context));

        // Gray paint
        grayLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayLinePaint.setColor(grayColor);
        grayLinePaint.setStrokeWidth(strokeWidth);

        // Foreground paint
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(foregroundColor);

        // Gray paint
        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setColor(grayColor);

        // Paint for labels
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTypeface(FontHelper.getTypeface(getContext()));
        labelPaint.setColor(context.getColor(R.color.text_gray));
        labelPaint.setTextSize(DimensionUtils.getPixelSize(R.dimen.text_chart_labels_size, getContext()));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Paint value
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTypeface(FontHelper.getTypeface(getContext()));
        valuePaint.setColor(context.getColor(R.color.black));
        valuePaint.setTextSize(titleTextSize);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        textBounds = new Rect();

        // Measure label
        labelPaint.getTextBounds("M", 0, 1, textBounds);
        textHeight = textBounds.height();
    }

    @Override
    public final void drawChart(Canvas canvas) {
        // Lines go first so the circles painted after them cover the line ends; frames, icons and
        // text follow, so text ends up on top.
        for (LineItem line : lineItems) {
            canvas.drawLine(line.startX, line.startY, line.stopX, line.stopY, line.paint);
        }
        for (CircleItem circle : circleItems) {
            canvas.drawCircle(circle.centerX, circle.centerY, circle.radius, circle.paint);
        }
        for (RoundRectItem rect : rectItems) {
            // A zero or negative corner radius falls back to a plain rectangle.
            if (rect.cornerRadius > 0) {
                float radius = rect.cornerRadius;
                canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, radius, radius, rect.paint);
            } else {
                canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, rect.paint);
            }
        }
        for (DrawableItem icon : iconItems) {
            // Each item carries its own box, applied just before the drawable is drawn.
            icon.drawable.setBounds(
                icon.left,
                icon.top,
                icon.right,
                icon.bottom
            );
            icon.drawable.draw(canvas);
        }
        for (TextItem label : textItems) {
            canvas.drawText(label.text, label.x, label.y, label.paint);
        }
    }

    @Override
    public final void prepareChart() {
        // Fresh lists on each pass, so items from an earlier data set or size never linger.
        textItems = new ArrayList<>();
        circleItems = new ArrayList<>();
        iconItems = new ArrayList<>();
        rectItems = new ArrayList<>();
        lineItems = new ArrayList<>();

        String numToStr = String.valueOf(((DaysInRowData) data).count);
        // Measures the count text so a long number can widen the frame.
        valuePaint.getTextBounds(numToStr, 0, numToStr.length(), textBounds);

        // Example: with 70dp*scale at 175px, a count 100px wide gives max(175, 140) = 175, while a
        // 150px count gives 210.
        labelWidth = Math.max(dpToPx(70) * scale, textBounds.width() * 1.4f);
        // Example at 1000px width, 40px margins, 95px circles and a 175px label: 1000 - 40 - 40 -
        // 475 - 175 = 270, so columnSpacing is 54 and the leftmost circle ends exactly at
        // sideMargin.
        float availableSpace = getWidth() - sideMargin - normalMargin - circleSize * 5 - labelWidth;

        columnSpacing = availableSpace / 5;
        // Distance from the right edge to circle 0's centre: with the numbers above, 40 + 175 + 54
        // + 47.5 = 316.5, so centres fall at 683.5, 534.5, 385.5, 236.5 and 87.5 as offset 149 is
        // subtracted per index.
        float initialX = normalMargin + labelWidth + columnSpacing + (circleSize / 2);
        float offset = circleSize + columnSpacing;

        // Adding labels
        for (int i = 0; i < ((DaysInRowData) data).labels.size(); i++) {
            // Labels share the circle centre x, and labelPaint is centre-aligned; y is the
            // baseline, tinyMargin above the bottom.
            float x = getWidth() - initialX - (offset * i);
            float y = getHeight() - tinyMargin;

            textItems.add(
                new TextItem(
                    (String) ((DaysInRowData) data).labels.get(i),
                    x,
                    y,
                    labelPaint)
            );
        }

        // Adding current count
        float valueX = getWidth() - normalMargin - (labelWidth / 2);
        // Centres the count text in the circle row: ascent is negative, so subtracting half of
        // descent plus ascent moves the baseline below the row middle.
        float valueY = 0 + (circleSize / 2) - (valuePaint.descent() + valuePaint.ascent()) / 2;
        textItems.add(
            new TextItem(
                String.valueOf(((DaysInRowData) data).count),
                valueX,
                valueY,
                valuePaint
            )
        );

        initialX = normalMargin + labelWidth + columnSpacing + (circleSize / 2);
        offset = circleSize + columnSpacing;
        // Adding circles
        for (int i = 0; i < ((DaysInRowData) data).days.size() - 1; i++) {
            float x = getWidth() - initialX - (offset * i);
            float y = 0 + (circleSize / 2);

            // A ticked day is a filled accent disc and needs no ring.
            if ((Boolean) ((DaysInRowData) data).days.get(i)) {
                circleItems.add(
                    new CircleItem(
                        x,
                        y,
                        circleSize / 2,
                        accentPaint
                    )
                );
                continue;
            }

            // Unticked days become rings: a full disc with a foreground disc strokeWidth smaller
            // on top. Slot 0 gets an accent ring, older slots a gray one.
            if (i == 0) {
                circleItems.add(
                    new CircleItem(
                        x,
                        y,
                        circleSize / 2,
                        accentPaint
                    )
                );

                circleItems.add(
                    new CircleItem(
                        x,
                        y,
                        circleSize / 2 - strokeWidth,
                        foregroundPaint
                    )
                );
            } else {
                circleItems.add(
                    new CircleItem(
                        x,
                        y,
                        circleSize / 2,
                        grayPaint
                    )
                );

                circleItems.add(
                    new CircleItem(
                        x,
                        y,
                        circleSize / 2 - strokeWidth,
                        foregroundPaint
                    )
                );
            }
        }

        // Adding frame for the current count
        float rectX1 = getWidth() - normalMargin - labelWidth;
        float rectY1 = 0 + 0;
        float rectX2 = rectX1 + labelWidth;
        float rectY2 = rectY1 + circleSize;
        rectItems.add(
            new RoundRectItem(
                rectX1,
                rectY1,
                rectX2,
                rectY2,
                circleSize,
                grayPaint
            )
        );
        rectItems.add(
            new RoundRectItem(
                rectX1 + strokeWidth,
                rectY1 + strokeWidth,
                rectX2 - strokeWidth,
                rectY2 - strokeWidth,
                circleSize,
                foregroundPaint
            )
        );


        // Adding gray line
        initialX = normalMargin + labelWidth + circleSize + columnSpacing;
        offset = circleSize + columnSpacing;
        float y = 0 + (circleSize / 2);
        float startX = getWidth() - initialX + circleSize;
        float endX = startX + columnSpacing;
        lineItems.add(
            new LineItem(
                startX,
                y,
                endX,
                y,
                grayLinePaint
            )
        );
        // Adding lines
        for (int i = 0; i < ((DaysInRowData) data).days.size() - 1; i++) {
            // startLineX is the left edge of circle i and endLineX the right edge of circle i + 1;
            // for example 1000 - 364 = 636 and 636 - 54 = 582.
            float startLineX = getWidth() - initialX - (offset * i);
            // The last drawn line, at i = days.size() - 2, runs on to x = 0 instead of stopping at
            // a circle.
            float endLineX = i == ((DaysInRowData) data).days.size() - 2 ? 0 : startLineX - columnSpacing;

            // Accent only when day i and the older day i + 1 are both ticked; at the last index
            // this reads the final entry, which has no circle.
            if ((Boolean) ((DaysInRowData) data).days.get(i) && (Boolean) ((DaysInRowData) data).days.get(i + 1)) {
                lineItems.add(
                    new LineItem(
                        endLineX,
                        y,
                        startLineX,
                        y,
                        accentStrokePaint
                    )
                );
            } else {
                lineItems.add(
                    new LineItem(
                        endLineX,
                        y,
                        startLineX,
                        y,
                        grayLinePaint
                    )
                );
            }
        }

        // initialX now stops at the right edge of circle i, so the icon centre below is iconX
        // minus half a circle, e.g. 1000 - 269 - 47.5 = 683.5.
        initialX = normalMargin + labelWidth + columnSpacing;
        offset = circleSize + columnSpacing;
        float iconSize = tickSize;
        // Adding icons
        for (int i = 0; i < ((DaysInRowData) data).days.size() - 1; i++) {
            float iconX = getWidth() - initialX - (offset * i);
            float iconY = 0 + (circleSize / 2);

            int iconDrawableRes;
            int iconTint;
            // Ticked days show a foreground tick on the accent disc, unticked slot 0 an accent
            // question mark, and other unticked days a gray plus.
            if ((Boolean) ((DaysInRowData) data).days.get(i)) {
                iconDrawableRes = R.drawable.ic_16_tick;
                iconTint = foregroundColor;
            } else {
                if (i == 0) {
                    iconDrawableRes = R.drawable.baseline_question_mark_24;
                    iconTint = accentColor;
                } else {
                    iconDrawableRes = R.drawable.ic_16_plus;
                    iconTint = grayColor;
                }
            }

            // A tinted drawable is fetched for each icon on every prepareChart.
            iconItems.add(
                new DrawableItem(
                    DimensionUtils.getTintedDrawable(iconDrawableRes, iconTint, getContext()),
                    iconX - (circleSize / 2) - (iconSize / 2),
                    iconY - (iconSize / 2),
                    iconX - (circleSize / 2) - (iconSize / 2) + iconSize,
                    iconY - (iconSize / 2) + iconSize
                )
            );
        }

        initialX = normalMargin + labelWidth + columnSpacing;
        offset = circleSize + columnSpacing;
        // Adding touch targets for dates
        ArrayList<Pair<RectF, Integer>> touchTargets = new ArrayList<>();
        // Ticked days are skipped, so only unticked days can be tapped; each target spans its
        // circle's width and the full view height and carries the day index.
        for (int i = 0; i < ((DaysInRowData) data).days.size() - 1; i++) {
            if ((Boolean) ((DaysInRowData) data).days.get(i)) {
                continue;
            }

            float touchX1 = getWidth() - initialX - circleSize - (offset * i);
            float touchY1 = 0;
            float touchX2 = touchX1 + circleSize;
            float touchY2 = getHeight();
            touchTargets.add(
                new Pair<>(
                    new RectF(
                        touchX1,
                        touchY1,
                        touchX2,
                        touchY2
                    ),
                    i
                )
            );
        }

        // Setting a touch listener if there are any tickable date
        if (touchTargets.isEmpty()) {
            // Clearing the listener drops the one set by an earlier pass when every day is now
            // ticked.
            setOnTouchListener(null);
        } else {
            setOnTouchListener(new TickTouchListener(ZERO_VALUE, this, touchTargets));
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float defaultCircleSize = dpToPx(38);

        float circleSize;
        // A width of zero, as in an unspecified spec, keeps the default size.
        if (widthSize > 0) {
            // Assumes a 70dp label and 12dp gaps. Example at 2.5 px per dp with 40px margins:
            // width 1000 gives (1000 - 80 - 175 - 150) / 5 = 119, clamped to 95; width 700 gives
            // 59, raised to the 65px floor.
            float availableSpace = widthSize - sideMargin - normalMargin - dpToPx(70) - dpToPx(12) * 5;
            float calculated = availableSpace / 5;
            circleSize = Math.max(dpToPx(26), Math.min(defaultCircleSize, calculated));
        } else {
            circleSize = defaultCircleSize;
        }

        this.circleSize = circleSize;
        // prepareChart reads scale, circleSize and tickSize from here, and the count text is resized
        // to match.
        scale = circleSize / defaultCircleSize;
        tickSize = dpToPx(20) * scale;

        // Scaled from titleTextSize rather than from the current size, so repeated measures don't
        // compound.
        valuePaint.setTextSize(titleTextSize * scale);

        // Circle row, gap, label height and bottom margin; resolveSize honours the parent's limit
        // and EXACTLY hands that height to super.
        float height = 0 + circleSize + smallMargin + textHeight + tinyMargin;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolveSize((int) Math.ceil(height), heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    public void setListener(DaysInRowListener listener) {
        this.listener = listener;
    }
}
