/*
 * Draws a horizontal scale with a main icon at its left and one marker per tag, placed so that
 * maxPercent sits at the left end and minPercent at the right. setData stores the values and
 * paints, but the line and item lists are built only once the view has a size, either at once or
 * later from onSizeChanged. onMeasure fixes the height and the right end endX, which both the
 * shader and marker placement depend on. onDraw replays the prepared lists: lines first, then dots
 * and drawables in insertion order.
 */
package net.syravo.views.advancedstats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.charts.data.ChartDot;
import unnamed.ChartLine;
import net.syravo.emoji.MoodGroup;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ViewUtils;

/**
 * Compact chart for displaying probability of each activity separately
 */
public class TagProbabilitiesView extends View {

    private Paint gradientPaint;
    private Paint secondGradientPaint;
    private Paint grayPaint;
    private Paint tickPaint;
    private Paint circleStrokePaint;
    private Paint circleFillPaint;
    private Paint dotPaint;
    private Paint textPaint;

    /**
     * Horizontal range of the scale in pixels; startX is fixed at construction, while endX is
     * recomputed in every onMeasure.
     */
    private int startX;
    private int endX;
    /**
     * Vertical position of the scale line, low enough to fit an upward tick plus a full circle
     * above it.
     */
    private int baseY;

    /**
     * Prepared geometry read by onDraw; drawItems holds ChartDot and Drawable entries, and any
     * other object in it is not drawn.
     */
    private List<Pair<ChartLine, Paint>> linePairs;
    private List<Object> drawItems;

    private Drawable[] tagIcons;
    private int[] percentages;
    /**
     * Half the height of the short vertical stripes at both ends of the scale.
     */
    private float stripeOffset;
    private Drawable iconDrawable;
    private int minPercent;
    private int maxPercent;

    private int extraPadding;
    private int grayColor;
    private int strokeWidth;
    private int circleRadius;
    private int dotRadius;
    private int emoticonWidth;
    private int tickLength;
    private int tagIconSize;

    /**
     * Returns the bounds' bottom, which is how far the text reaches below its baseline. Labels
     * drawn at the view height minus this value therefore keep their descenders inside the view.
     */
    private int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.bottom;
    }

    public TagProbabilitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        tagIconSize = ViewUtils.dpToPx(10, getContext());
        strokeWidth = ViewUtils.dpToPx(2, getContext());
        dotRadius = ViewUtils.dpToPx(3, getContext());
        circleRadius = ViewUtils.dpToPx(9, getContext());
        tickLength = ViewUtils.dpToPx(14, getContext());
        emoticonWidth = getResources().getDimensionPixelSize(R.dimen.small_emoticon_width);
        extraPadding = ViewUtils.dpToPx(2, getContext());

        stripeOffset = emoticonWidth / 8f;
        baseY = tickLength + (circleRadius * 2) + 2;
        // The scale starts 1.2 emoticon widths in, leaving room for the main icon drawn from x 0.
        startX = (int) (emoticonWidth * 1.2f);

        grayColor = getResources().getColor(R.color.gray_very_light);

        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setColor(grayColor);
        grayPaint.setStyle(Paint.Style.STROKE);
        grayPaint.setStrokeJoin(Paint.Join.ROUND);
        grayPaint.setStrokeCap(Paint.Cap.ROUND);
        grayPaint.setStrokeWidth(strokeWidth);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(getResources().getColor(
                ColorPalette.getCurrent().getPrimaryColor()));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setStrokeWidth(strokeWidth);

        circleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleStrokePaint.setColor(getResources().getColor(
                ColorPalette.getCurrent().getPrimaryColor()));
        circleStrokePaint.setStrokeWidth(ViewUtils.dpToPx(1, getContext()));
        circleStrokePaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(getResources().getColor(
                ColorPalette.getCurrent().getPrimaryColor()));
        dotPaint.setStyle(Paint.Style.FILL);

        circleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleFillPaint.setColor(getResources().getColor(R.color.foreground_element));
        circleFillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.text_gray));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_stats_label));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private boolean isEvenIndex(int i) {
        return i % 2 == 0;
    }

    /**
     * Geometry depends on endX and the view size, so nothing is built until both dimensions are
     * positive.
     */
    private void refreshIfSized() {
        if (getHeight() > 0 && getWidth() > 0) {
            buildChartItems();
            addMainIcon();
        }
    }

    /**
     * The icon is replaced by a fresh drawable from its constant state, so the bounds set here
     * don't touch the caller's instance. It is a square emoticonWidth wide, vertically centred on
     * the line; a drawable without a constant state is not drawn.
     */
    private void addMainIcon() {
        Drawable.ConstantState constantState = iconDrawable.getConstantState();
        if (constantState != null) {
            iconDrawable = constantState.newDrawable();
            iconDrawable.setBounds(0, (int) (baseY - emoticonWidth / 2f),
                    emoticonWidth, (int) (baseY + emoticonWidth / 2f));
            drawItems.add(iconDrawable);
        }
    }

    private void buildChartItems() {
        linePairs = new ArrayList<>();
        drawItems = new ArrayList<>();

        // The shader is rebuilt here because endX may have changed since setData created it; the
        // line fades from the group color at startX to gray at endX.
        gradientPaint.setShader(new LinearGradient(startX, 0, endX, 0,
                new int[]{gradientPaint.getColor(), grayColor},
                new float[]{0, 1}, Shader.TileMode.REPEAT));
        linePairs.add(new Pair<>(new ChartLine(startX, baseY, endX, baseY), gradientPaint));
        // The left stripe uses the shader-free copy of the line paint, so it appears in the solid
        // group color; the right stripe is gray.
        linePairs.add(new Pair<>(new ChartLine(startX, baseY - stripeOffset,
                startX, baseY + stripeOffset), secondGradientPaint));
        linePairs.add(new Pair<>(new ChartLine(endX, baseY - stripeOffset,
                endX, baseY + stripeOffset), grayPaint));

        // Iterating from the last entry down means index 0 is added last and ends up on top where
        // markers overlap.
        for (int i = percentages.length - 1; i >= 0; i--) {
            // Distance from startX is proportional to how far a value lies below maxPercent: with
            // max 40, min 0 and a value of 30, x is a quarter of the way from startX to endX. The
            // division needs maxPercent to differ from minPercent; the presenter passes 0 and at
            // least 10.
            float x = startX + (endX - startX) * ((float) (maxPercent - percentages[i]) /
                    (maxPercent - minPercent));

            // Ticks alternate sides so neighbours overlap less: even indices point up, odd ones
            // down.
            linePairs.add(new Pair<>(new ChartLine(x, baseY, x,
                    baseY + (isEvenIndex(i) ? -tickLength : tickLength)), tickPaint));
            drawItems.add(new ChartDot(x, baseY, dotRadius, dotPaint));

            // The circle centre sits one radius beyond the tick's end, so the circle touches the
            // tick tip.
            float circleY = baseY + (isEvenIndex(i) ?
                    -tickLength - circleRadius :
                    tickLength + circleRadius);

            // Fill is drawn before stroke so the outline stays visible, and the tag icon added
            // next sits on top of both.
            drawItems.add(new ChartDot(x, circleY, circleRadius, circleFillPaint));
            drawItems.add(new ChartDot(x, circleY, circleRadius, circleStrokePaint));

            Drawable.ConstantState constantState = tagIcons[i].getConstantState();

            if (constantState != null) {
                // A mutated copy is used so the bounds set below affect only this marker; icons
                // without a constant state are skipped.
                Drawable tagIcon = constantState.newDrawable().mutate();

                // Tag icons are tagIconSize square, centred in the circle.
                int iconXY = (int) (tagIconSize / 2f);
                tagIcon.setBounds(
                        (int) (x - iconXY),
                        (int) (circleY - iconXY),
                        (int) (x + iconXY),
                        (int) (circleY + iconXY));

                drawItems.add(tagIcon);
            }
        }
    }

    public void setData(MoodGroup moodGroup, Drawable drawable, int[] percentages,
                        Drawable[] tagIcons, int minPercent, int maxPercent) {
        this.iconDrawable = drawable;
        this.percentages = percentages;
        this.tagIcons = tagIcons;
        this.minPercent = minPercent;
        this.maxPercent = maxPercent;

        linePairs = new ArrayList<>();
        drawItems = new ArrayList<>();

        int primaryColor = moodGroup.getColor(getContext());
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setColor(primaryColor);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeJoin(Paint.Join.ROUND);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        gradientPaint.setStrokeWidth(strokeWidth);

        // The copy is taken before the shader is set, so secondGradientPaint keeps the plain group
        // color for the left stripe.
        secondGradientPaint = new Paint(gradientPaint);

        gradientPaint.setShader(new LinearGradient(startX, 0, endX, 0,
                new int[]{primaryColor, grayColor},
                new float[]{0, 1}, Shader.TileMode.REPEAT));

        // If the view has no size yet, the lists stay empty and onSizeChanged builds them later.
        refreshIfSized();

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The null checks cover a draw that happens before setData has ever been called.
        if (linePairs != null) {
            for (Pair<ChartLine, Paint> linePair : linePairs) {
                ChartLine line = linePair.first;
                canvas.drawLine(line.x1, line.y1, line.x2, line.y2, linePair.second);
            }
        }

        if (drawItems != null) {
            for (Object object : drawItems) {
                if (object instanceof ChartDot) {
                    ChartDot dot = (ChartDot) object;
                    canvas.drawCircle(dot.x, dot.y, dot.radius, dot.paint);
                } else if (object instanceof Drawable) {
                    Drawable drawable = (Drawable) object;
                    drawable.draw(canvas);
                }
            }
        }

        String maxText = maxPercent + "%";
        // Labels are centred on the scale's ends, with the maximum at startX and the minimum at
        // endX, matching the marker placement.
        canvas.drawText(maxText, startX, getHeight() - getTextHeight(maxText, textPaint), textPaint);
        String minText = minPercent + "%";
        canvas.drawText(minText, endX, getHeight() - getTextHeight(minText, textPaint), textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested height covers a circle diameter above and below the line, a tick on each
        // side, one line of label text and a small padding; resolveSize then applies the parent's
        // constraint.
        setMeasuredDimension(
                widthMeasureSpec,
                View.resolveSize(
                        (int) (4 * circleRadius + 2 * tickLength +
                                textPaint.getTextSize() + extraPadding),
                        heightMeasureSpec
                ));
        // The right end leaves room for a stroke width and a circle radius, so the last marker
        // stays inside the view.
        endX = getMeasuredWidth() - strokeWidth - circleRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        // Rebuilds only after setData has supplied all three inputs, since building dereferences
        // them.
        if (iconDrawable != null && percentages != null && tagIcons != null) {
            refreshIfSized();
        }
    }
}
