/*
 * Builds and draws a mood chart: one row per mood icon, one column per day label, a dashed
 * smoothed line and coloured dots for daily mood values, and two bands of small tag dots, one
 * above the grid and one between the grid and the day labels, each joined to that day's mood dot
 * by a thin vertical line. initialize sets sizes and paints, prepareChart turns the MoodChartData
 * in data into flat lists of lines, paths, dots, drawables and labels, and drawChart only replays
 * those lists. prepareChart must run before drawChart, because those lists stay null until
 * prepareChart creates them.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.syravo.R;

import unnamed.BaseChartView;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartLine;
import unnamed.ChartMath;
import unnamed.PathWithPaint;
import unnamed.MoodChartData;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;

public class MoodChartWithTagsView extends BaseChartView {

    public ArrayList<ChartLine> gridLines;
    public ArrayList<ChartDot> moodDots;
    public ArrayList<Drawable> tagIcons;
    public ArrayList<ChartLabel> labels;
    public ArrayList<PathWithPaint> curves;

    public Paint guidelinePaint;
    public Paint textPaint;
    public Paint linePaint;
    public Paint foregroundPaint;
    public Paint connectorPaint;

    public int iconSize;
    public int columnWidth;
    public int rowHeight;
    public int topTagsHeight;
    public int gridTop;
    public int strokeWidth;
    public int smallPadding;
    public int dotSize;
    public int tagDotSize;
    public int marginSmall;
    public int smallMargin;

    public float dotRadius;

    public int topPadding;
    public int bottomPadding;
    public int rightPadding;
    public int leftPadding;

    public int labelHeight;

    public LinkedHashMap<Integer, Paint> colorPaints;

    public int lineOffset;

    public MoodChartWithTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The minimum tag count per column falls as the number of columns grows: fewer than 15 columns
     * need 3 tags, 15 to 19 need 2, and 20 or more need 1. For example, with 10 columns, sizes 3
     * and 4 give true, but sizes 3 and 2 give false.
     */
    public static boolean hasEnoughTags(List<List<Integer>> tags, int currentIndex, int nextIndex) {
        int minimumTags;
        if (tags.size() < 15) {
            minimumTags = 3;
        } else if (tags.size() < 20) {
            minimumTags = 2;
        } else {
            minimumTags = 1;
        }

        return !tags.get(currentIndex).isEmpty() && tags.get(currentIndex).size() >= minimumTags && !tags.get(nextIndex).isEmpty() && tags.get(nextIndex).size() >= minimumTags;
    }

    @Override
    public final void initialize(Context context) {
        // Only the right padding comes from resources; the other three are 0dp, yet every
        // coordinate formula below still adds them.
        rightPadding = (int) ViewUtils.dimenPx(R.dimen.calendar_mood_chart_right_padding, context);
        leftPadding = ThemeUtils.dpToPx(0, context);
        topPadding = ThemeUtils.dpToPx(0, context);
        bottomPadding = ThemeUtils.dpToPx(0, context);

        iconSize = context.getResources().getDimensionPixelSize(R.dimen.mood_chart_icon_size);
        strokeWidth = (int) ViewUtils.dimenPx(R.dimen.stroke_width, getContext());
        smallPadding = ThemeUtils.dpToPx(4, context);
        marginSmall = context.getResources().getDimensionPixelSize(R.dimen.small_margin);

        dotSize = ThemeUtils.dpToPx(8, getContext());
        tagDotSize = (int) (dotSize * 1.25f);

        smallMargin = context.getResources().getDimensionPixelSize(R.dimen.small_margin);

        guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidelinePaint.setColor(getResources().getColor(R.color.chart_guideline));
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeJoin(Paint.Join.ROUND);
        guidelinePaint.setStrokeWidth(0);
        connectorPaint = new Paint(guidelinePaint);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.text_gray));
        textPaint.setTextSize(ViewUtils.dimenPx(R.dimen.text_chart_labels_size, getContext()));
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.light_gray));
        linePaint.setStyle(Paint.Style.STROKE);
        // Lifts the line and the mood dots 1dp above their row centres; the inline line formula
        // and valueToY both subtract it, so the dots stay on the line.
        lineOffset = ThemeUtils.dpToPx(1, getContext());
        linePaint.setStrokeWidth(ThemeUtils.dpToPx(3, context));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Round caps extend each dash by half the 3dp stroke at both ends, so the visible gaps are
        // narrower than the 5dp interval.
        linePaint.setPathEffect(new DashPathEffect(new float[]{ThemeUtils.dpToPx(9, context), ThemeUtils.dpToPx(5, context)}, 0));

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(getResources().getColor(R.color.foreground_element));

        colorPaints = new LinkedHashMap<>();

        Rect r = new Rect();
        textPaint.getTextBounds("31", 0, 2, r);
        // Reserves the strip for day labels: the height of the text "31" at label size plus a
        // small margin, which prepareChart subtracts from the rows.
        labelHeight = r.height() + context.getResources().getDimensionPixelSize(R.dimen.small_margin);
    }

    @Override
    public final void drawChart(Canvas canvas) {
        // Layers are fixed by this order: grid lines and connectors, then the curve, then mood and
        // tag dots, then mood and tag icons, and labels on top.
        for (ChartLine line : gridLines) {
            canvas.drawLine(line.x1, line.y1, line.x2, line.y2, line.paint);
        }

        for (PathWithPaint path : curves) {
            canvas.drawPath(path.path, path.paint);
        }

        for (ChartDot dot : moodDots) {
            canvas.drawCircle(dot.x, dot.y, dot.radius, dot.paint);
        }

        for (Drawable icon : tagIcons) {
            icon.draw(canvas);
        }

        for (ChartLabel label : labels) {
            canvas.drawText(label.text, label.x, label.y, label.paint);
        }
    }

    @Override
    public final void prepareChart() {
        gridLines = new ArrayList<>();
        moodDots = new ArrayList<>();
        tagIcons = new ArrayList<>();
        labels = new ArrayList<>();
        curves = new ArrayList<>();

        // The band under the grid gets 4 dot heights instead of 2 when any two neighbouring
        // columns pass hasEnoughTags, which checks the same pairs that drawTagIcons later staggers
        // onto a second row. With dotSize 24 and strokeWidth 2, that is 100 px instead of 52.
        int tagRows = 2;
        for (int i = 0; i < ((MoodChartData) data).topTags.size() - 1; i++) {
            if (hasEnoughTags(((MoodChartData) data).topTags, i, i + 1)) {
                tagRows = 4;
                break;
            }
        }
        topTagsHeight = tagRows * dotSize + strokeWidth * 2;

        tagRows = 2;
        for (int i = 0; i < ((MoodChartData) data).bottomTags.size() - 1; i++) {
            if (hasEnoughTags(((MoodChartData) data).bottomTags, i, i + 1)) {
                tagRows = 4;
                break;
            }
        }
        // The band above the grid also adds marginSmall, and its height becomes gridTop, the
        // offset of the first row below topPadding.
        gridTop = tagRows * dotSize + strokeWidth * 2 + marginSmall;

        // These are integer divisions, so any remainder is left unused at the bottom or right.
        // moodIcons and dayLabels must be non-empty.
        rowHeight = (getHeight() - topPadding - gridTop - labelHeight - topTagsHeight - bottomPadding) / ((MoodChartData) data).moodIcons.size();
        columnWidth = (getWidth() - iconSize - rightPadding) / ((MoodChartData) data).dayLabels.size();
        // The dot size comes from a fixed 31-slot split of the plot width, not from columnWidth,
        // so it does not change with the number of days. For example, 620 px / 31 = 20, minus 2 *
        // 2 stroke gives 16, so the radius is 8.
        dotRadius = (((getWidth() - leftPadding - iconSize - rightPadding) / 31f - strokeWidth * 2) / 2);

        // Create a paint for each color
        for (Integer i : ((MoodChartData) data).colors) {
            // Paints are keyed by colour value and created only when missing; the map is created
            // in initialize and outlives each prepareChart call.
            if (colorPaints.get(i) == null) {
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(i);
                colorPaints.put(i, p);
            }
        }

        // Add grid lines
        for (int i = 0; i < ((MoodChartData) data).moodIcons.size(); i++) {
            float x0 = leftPadding + iconSize + smallMargin;
            float x1 = getWidth() - rightPadding;
            float y = topPadding + gridTop + i * rowHeight + (rowHeight * 0.5f);
            gridLines.add(new ChartLine(x0, y, x1, y, guidelinePaint));
        }

        // Mood icons
        for (int i = 0; i < ((MoodChartData) data).moodIcons.size(); i++) {
            Drawable drawable = ((MoodChartData) data).moodIcons.get(i);
            int x0 = leftPadding;
            int y0 = topPadding + gridTop + Math.round(i * rowHeight + ((rowHeight - iconSize) / 2f));
            int x1 = x0 + iconSize;
            int y1 = y0 + iconSize;
            tagIcons.add(BaseChartView.withBounds(drawable, x0, y0, x1, y1));
        }

        float top = topPadding + gridTop;
        // bottom is where the rows end, just above the lower tag band; valueToY measures from this
        // same point.
        float bottom = getHeight() - bottomPadding - labelHeight - topTagsHeight;

        // mood chart line
        ArrayList<PointF> points = new ArrayList<>();
        for (int i = 0; i < ((MoodChartData) data).lineValues.size(); i++) {
            float mood = (Float) ((MoodChartData) data).lineValues.get(i);
            // Days with -1 are skipped, so the points on either side of a gap become consecutive
            // in the path.
            if (-1 != mood) {
                float x = leftPadding + iconSize + i * columnWidth + columnWidth / 2f;
                // Mood 0 lands on the centre of the lowest row, and each unit climbs one row. With
                // bottom 700 and rowHeight 60, mood 2 gives 700 - 120 - 30 = 550, minus
                // lineOffset.
                float y = bottom - mood * rowHeight - rowHeight / 2f - lineOffset;
                points.add(new PointF(x, y));
            }
        }

        // Add the line
        if (!points.isEmpty()) {
            Path p = new Path();
            p.moveTo(points.get(0).x, points.get(0).y);

            if (points.size() > 1) {
                // addSmoothCurve appends the remaining points and receives top and bottom as the
                // grid's vertical limits. A single point leaves only the move.
                ChartMath.addSmoothCurve(points, top, bottom, p);
            }
            curves.add(new PathWithPaint(p, linePaint));
        }

        // Mood dots
        for (int i = 0; i < ((MoodChartData) data).dotValues.size(); i++) {
            float mood = (Float) ((MoodChartData) data).dotValues.get(i);
            if (-1 != mood) {
                float x = leftPadding + iconSize + i * columnWidth + columnWidth / 2f;
                float y = valueToY(mood);
                // Colours are indexed in reverse of mood. With 5 colours, mood 4 takes index |4 -
                // 5 + 1| = 0 and mood 0 takes index 4; mood 2.6 rounds to 3, giving index 1.
                Paint paint = colorPaints.get(((MoodChartData) data).colors.get(Math.abs(Math.round(mood) - ((MoodChartData) data).colors.size() + 1)));
                moodDots.add(new ChartDot(x, y, dotRadius, paint));
            }
        }

        // Show every 1st, 2nd or 3rd day label depending on the number of days
        int daysCount = 1;
        if (((MoodChartData) data).dayLabels.size() < 11) {
            daysCount = 1;
        } else if (((MoodChartData) data).dayLabels.size() < 22) {
            daysCount = 2;
        } else {
            daysCount = 3;
        }

        // labelCount advances together with i, so the modulo test picks columns 0, daysCount, 2 *
        // daysCount, and so on. Each label's baseline sits at the very bottom of the view.
        for (int i = 0, labelCount = 0; i < ((MoodChartData) data).dayLabels.size(); labelCount++) {
            float x = leftPadding + iconSize + i * columnWidth + columnWidth / 2f;

            if (labelCount % daysCount == 0) {
                int yPos = getHeight() - bottomPadding;
                labels.add(new ChartLabel(((MoodChartData) data).dayLabels.get(i), x, yPos, textPaint));
            }

            i++;
        }

        // topTags use the band under the grid, with their alternate row one dot diameter plus a
        // stroke lower. bottomTags use the band above the grid, with their alternate row that much
        // higher.
        drawTagIcons(((MoodChartData) data).topTags, getHeight() - bottomPadding - labelHeight - topTagsHeight + strokeWidth + dotSize, getHeight() - bottomPadding - labelHeight - topTagsHeight + strokeWidth + dotSize + dotSize * 2 + strokeWidth, ((MoodChartData) data).topTagIcon);
        drawTagIcons(((MoodChartData) data).bottomTags, topPadding + gridTop - strokeWidth - dotSize - marginSmall, topPadding + gridTop - strokeWidth - dotSize - marginSmall - dotSize * 2 - strokeWidth, ((MoodChartData) data).bottomTagIcon);

        // Connectors start at the middle of each tag band, and because they go into gridLines they
        // are drawn beneath the dots. dotValues must be at least as long as each tag list.
        drawConnectors(((MoodChartData) data).topTags, ((MoodChartData) data).dotValues, getHeight() - bottomPadding - labelHeight - topTagsHeight / 2f);
        drawConnectors(((MoodChartData) data).bottomTags, ((MoodChartData) data).dotValues, topPadding + gridTop / 2f);
    }

    /**
     * Uses rowHeight and topTagsHeight, so it is only valid after prepareChart has set them.
     */
    public final float valueToY(float moodValue) {
        float bottom = getHeight() - bottomPadding - labelHeight - topTagsHeight;
        return bottom - moodValue * rowHeight - rowHeight / 2f - lineOffset;
    }

    /**
     * Nothing is added when icon is null. Each tag value is a key into colorPaints, which
     * prepareChart filled from the data's colours.
     */
    public final void drawTagIcons(List<List<Integer>> tags, int y0, int y1, Drawable icon) {
        if (icon != null) {
            float x = iconSize + leftPadding + columnWidth / 2f;

            int y = y0; // Switches to y1 when neighbouring columns both have enough tags

            boolean lastUsedY0 = true; // Whether the previous column was placed on y0
            for (int i = 0; i < tags.size(); i++) {
                if (!tags.get(i).isEmpty()) {
                    List<Integer> keys = tags.get(i).subList(0, Math.min(3, tags.get(i).size()));
                    if (i > 0) {
                        // Columns alternate rows only while they stay crowded: three crowded
                        // columns in a row land on y0, y1, y0. A column that is not crowded
                        // returns to y0, and empty columns leave lastUsedY0 unchanged.
                        if (hasEnoughTags(tags, i - 1, i) && lastUsedY0) {
                            lastUsedY0 = false;
                            y = y1;
                        } else {
                            lastUsedY0 = true;
                            y = y0;
                        }
                    }

                    int xx = Math.round(x + columnWidth * i);
                    int padd = Math.round(smallPadding + strokeWidth);

                    // Each tag gets a foreground circle one stroke wider with its coloured circle
                    // over it, forming a ring around it. Keys are added from last to first, so key
                    // 0 is drawn last and sits rightmost.
                    if (keys.size() == 1) {
                        moodDots.add(new ChartDot(xx, y, dotSize + strokeWidth, foregroundPaint));
                        moodDots.add(new ChartDot(xx, y, dotSize, colorPaints.get(keys.get(0))));
                    } else if (keys.size() == 2) {
                        moodDots.add(new ChartDot(xx - (padd / 2f), y, dotSize + strokeWidth, foregroundPaint));
                        moodDots.add(new ChartDot(xx - (padd / 2f), y, dotSize, colorPaints.get(keys.get(1))));
                        moodDots.add(new ChartDot(xx + (padd / 2f), y, dotSize + strokeWidth, foregroundPaint));
                        moodDots.add(new ChartDot(xx + (padd / 2f), y, dotSize, colorPaints.get(keys.get(0))));

                        xx += padd / 2;
                    } else {
                        moodDots.add(new ChartDot(xx - padd, y, dotSize + strokeWidth, foregroundPaint));
                        moodDots.add(new ChartDot(xx - padd, y, dotSize, colorPaints.get(keys.get(2))));
                        moodDots.add(new ChartDot(xx, y, dotSize + strokeWidth, foregroundPaint));
                        moodDots.add(new ChartDot(xx, y, dotSize, colorPaints.get(keys.get(1))));
                        xx += padd;
                        moodDots.add(new ChartDot(xx, y, dotSize + strokeWidth, foregroundPaint));
                        moodDots.add(new ChartDot(xx, y, dotSize, colorPaints.get(keys.get(0))));
                    }

                    // A square of tagDotSize centred on the rightmost dot; tagIcons are drawn
                    // after moodDots, so the icon covers that dot.
                    int x0 = xx - tagDotSize / 2;
                    int y0b = y - tagDotSize / 2;
                    int x1 = xx + tagDotSize / 2;
                    int y1b = y + tagDotSize / 2;
                    tagIcons.add(withBounds(icon, x0, y0b, x1, y1b));
                }
            }
        }
    }

    public final void drawConnectors(List<List<Integer>> tags, List<Float> moods, float base) {
        float y0 = base;
        for (int i = 0; i < tags.size(); i++) {
            if (!tags.get(i).isEmpty()) {
                float mood = moods.get(i);
                if (-1 != mood) {
                    // The line runs from base to the mood's y at the column centre, so it lines up
                    // with that day's dot.
                    float x = iconSize + leftPadding + i * columnWidth + columnWidth / 2f;
                    float y1 = valueToY(mood);

                    gridLines.add(new ChartLine(x, y0, x, y1, connectorPaint));
                }
            }
        }
    }
}
