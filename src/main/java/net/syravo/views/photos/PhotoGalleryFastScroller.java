/*
 * Draws a draggable fast-scroll handle beside a grid RecyclerView and moves the list to match
 * where the handle is dragged. computeScrollFraction turns the first visible item's row and its
 * scrolled-off part into a 0–1 fraction. scrollToTouch works the other way: it maps a finger
 * position to a row, finds that row's first position by binary search and scrolls there with a
 * pixel offset. It then labels the bubble with the month of the item at that position. host,
 * recyclerView and layoutManager must be assigned before touches arrive, because only onDraw
 * checks for null. After release, hideRunnable is posted for 1.5 seconds later.
 */
package net.syravo.views.photos;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.YearMonth;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.syravo.R;
import net.syravo.activities.PhotoGalleryActivity;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.ColorUtils;
import unnamed.DateFormatter;
import unnamed.FastScrollerHost;
import unnamed.HapticUtils;
import unnamed.IndexedRunnable;
import unnamed.PhotoAdapter;
import unnamed.PhotoGalleryItem;
import unnamed.ViewUtils;

public class PhotoGalleryFastScroller extends View {

    /**
     * Pixel sizes read from resources once in the constructor.
     */
    public final int handleWidth;
    public final int handleHeight;
    public final int arrowWidth;
    public final int arrowHeight;
    public final int arrowGap;
    public final int touchWidth;
    public final int smallMargin;
    public final int bubbleGap;
    public final int bubblePaddingHorizontal;

    public final Paint handlePaint;
    public final Paint arrowPaint;
    public final TextPaint bubbleTextPaint;

    public final int bubbleHeight;
    /**
     * Half the bubble height, so the bubble's ends are full semicircles.
     */
    public final float bubbleRadius;

    /**
     * Shared by the handle and the bubble in onDraw and reset before each use, so no rectangle is
     * allocated per frame.
     */
    public final RectF drawRect;
    public final Path arrowPath;
    public final Rect touchBounds;
    /**
     * Last measured height for each adapter view type, used when the target view has not been laid
     * out.
     */
    public final SparseIntArray rowHeights;

    /**
     * Posted when a drag ends, and removed on a new accepted touch or on detach.
     */
    public final IndexedRunnable hideRunnable = new IndexedRunnable(21, this);

    /**
     * Handle width plus 8 dp. The constructor translates the whole view right by this amount.
     */
    public final int trackOffset;

    /**
     * host supplies the activity whose photoAdapter items give the bubble its label.
     */
    public FastScrollerHost host;
    public RecyclerScreenView recyclerView;
    public GridLayoutManager layoutManager;

    /**
     * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    public boolean isDragging;
    /**
     * Gates both touch handling and the system gesture exclusion rectangle.
     */
    public boolean isBubbleEnabled;
    /**
     * Handle position along the track, from 0 at the top to 1 at the bottom.
     */
    public float scrollFraction;
    /**
     * Distance from the handle top to the finger at touch-down, so grabbing mid-handle does not
     * make the handle jump.
     */
    public float touchOffset;
    public String bubbleText;

    public PhotoGalleryFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);

        handleWidth = ViewUtils.getDimensionPixelSize(R.dimen.fast_scroller_handle_width, context);
        handleHeight = context.getResources().getDimensionPixelSize(R.dimen.fast_scroller_handle_height);
        arrowWidth = context.getResources().getDimensionPixelSize(R.dimen.fast_scroller_arrow_width);
        arrowHeight = context.getResources().getDimensionPixelSize(R.dimen.fast_scroller_arrow_height);
        arrowGap = context.getResources().getDimensionPixelSize(R.dimen.fast_scroller_arrow_gap);
        touchWidth = context.getResources().getDimensionPixelSize(R.dimen.fast_scroller_touch_width);
        smallMargin = context.getResources().getDimensionPixelSize(R.dimen.small_margin);
        bubbleGap = context.getResources().getDimensionPixelSize(R.dimen.normal_margin);
        bubblePaddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.normal_margin);

        // Converts dp values to pixels for the shadow and for trackOffset.
        float density = getResources().getDisplayMetrics().density;

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(context.getColor(R.color.foreground_element));
        // The shadow layer is applied only on Android P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handlePaint.setShadowLayer(
                    6 * density, 0, 2 * density,
                    ColorUtils.setAlphaComponent(context.getColor(R.color.always_black), 60));
        }

        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setColor(context.getColor(R.color.dark_gray));

        bubbleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bubbleTextPaint.setColor(context.getColor(R.color.black));
        bubbleTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_body_small_size));

        // Text line height plus vertical padding on both sides. For example, ascent −20 and
        // descent 5 with 8 px padding give 25 + 16 = 41.
        bubbleHeight = Math.round(bubbleTextPaint.descent() - bubbleTextPaint.ascent())
                + context.getResources().getDimensionPixelSize(R.dimen.fast_scroller_bubble_padding_vertical) * 2;

        bubbleRadius = bubbleHeight / 2f;

        drawRect = new RectF();
        arrowPath = new Path();
        touchBounds = new Rect();
        rowHeights = new SparseIntArray();

        trackOffset = handleWidth + Math.round(8 * density);
        setTranslationX(trackOffset);
    }

    /**
     * Scales the track length, clamped at zero, by scrollFraction and adds the top margin. For
     * example, fraction 0.5 on a 1000 px track gives 500 + smallMargin.
     */
    private int getHandleTop() {
        return Math.round(scrollFraction * Math.max(0, getTrackLength())) + smallMargin;
    }

    private int getListHeight() {
        return recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
    }

    /**
     * Assumes square cells, so width divided by span count; 1080 / 4 gives 270. The result is
     * floored at 1 because it is used as a divisor.
     */
    private int getRowHeight() {
        return Math.max(1, recyclerView.getWidth() / layoutManager.getSpanCount());
    }

    /**
     * The last item's span group index + 1 gives the total row count, and the visible rows are
     * subtracted. For example, 100 items in 4 uniform spans give 25 rows; a 1620 px list with 270
     * px rows shows 6, leaving 19.
     */
    private float getScrollableRowCount() {
        int itemCount = layoutManager.getItemCount();
        int scrollableItemCount = itemCount - 1;
        int totalRowCount = layoutManager.getSpanSizeLookup()
                .getSpanGroupIndex(scrollableItemCount, layoutManager.getSpanCount()) + 1;
        float visibleRowCount = (float) getListHeight() / getRowHeight();
        return Math.max(0f, totalRowCount - visibleRowCount);
    }

    /**
     * Height minus the top margin, the list's bottom padding and the handle. This can be zero or
     * negative on short views.
     */
    private int getTrackLength() {
        return getHeight() - smallMargin - recyclerView.getPaddingBottom() - handleHeight;
    }

    /**
     * Returns 0 when nothing is visible or the list is at its top, and 1 when it cannot scroll
     * further down. Otherwise it divides the first item's row plus the fraction of that child
     * above the top by the scrollable rows. For example, row 9 with top −135 and height 270 gives
     * 9.5 / 19 = 0.5.
     */
    public final float computeScrollFraction() {
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        View firstChild = firstPos == RecyclerView.NO_POSITION ? null : layoutManager.findViewByPosition(firstPos);
        if (firstChild == null || !recyclerView.canScrollVertically(-1)) {
            return 0f;
        }

        if (!recyclerView.canScrollVertically(1)) {
            return 1f;
        }

        float withinChild = Math.max(
                0f, Math.min(1f, (float) -firstChild.getTop() / Math.max(1, firstChild.getHeight())));
        float fullScrolledRows = withinChild
                + layoutManager.getSpanSizeLookup().getSpanGroupIndex(firstPos, layoutManager.getSpanCount());
        // Floored at 1 so the division below never divides by zero.
        float totalScrollableRows = Math.max(1f, getScrollableRowCount());

        return Math.max(0f, Math.min(1f, fullScrolledRows / totalScrollableRows));
    }

    /**
     * The touch area is touchWidth wide at the right edge and centred on the handle, grown so its
     * height reaches touchWidth. For example, touchWidth 48 and handle 32 grow it by 8 on each
     * side; a taller handle is not grown.
     */
    public final void updateTouchBounds() {
        int top = getHandleTop();
        int inflateBy = Math.max(0, touchWidth - handleHeight) / 2;
        touchBounds.set(
                getWidth() - touchWidth, top - inflateBy, getWidth(), top + handleHeight + inflateBy);
    }

    public final void scrollToTouch(float y) {
        int trackLength = getTrackLength();
        // No track means no fraction can be computed, so the list is left where it is.
        if (trackLength <= 0) {
            return;
        }

        // Subtracting touchOffset and the margin keeps the handle under the same point of the
        // finger.
        float fraction = Math.max(
                0f, Math.min(1f, (y - touchOffset - smallMargin) / trackLength));
        scrollFraction = fraction;

        int targetPosition = layoutManager.getItemCount();
        if (targetPosition > 0) {
            // At the end, the last item is placed so its row's bottom meets the list's bottom.
            if (fraction >= 1f) {
                targetPosition--;
                layoutManager.scrollToPositionWithOffset(targetPosition, getListHeight() - getRowHeight());
            } else {
                // The integer part picks the row, and the remainder becomes a pixel offset inside
                // it.
                float targetRow = fraction * getScrollableRowCount();
                int row = (int) targetRow;
                // Binary search for the first position lying in the target row
                int high = layoutManager.getItemCount() - 1;
                targetPosition = 0;
                while (targetPosition < high) {
                    int middle = (targetPosition + high) >>> 1;
                    if (layoutManager.getSpanSizeLookup()
                            .getSpanGroupIndex(middle, layoutManager.getSpanCount()) < row) {
                        targetPosition = middle + 1;
                    } else {
                        high = middle;
                    }
                }
                float rowFraction = targetRow - row;
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                Objects.requireNonNull(adapter);
                int itemType = adapter.getItemViewType(targetPosition);
                View targetView = layoutManager.findViewByPosition(targetPosition);
                int rowHeight;
                if (targetView != null && targetView.getHeight() > 0) {
                    rowHeight = targetView.getHeight();
                    rowHeights.put(itemType, rowHeight);
                } else {
                    rowHeight = rowHeights.get(itemType, getRowHeight());
                }
                // A negative offset pushes the row up by the fraction already passed. For example,
                // 0.25 of a 270 px row gives −68.
                layoutManager.scrollToPositionWithOffset(targetPosition, -Math.round(rowFraction * rowHeight));
            }
        } else {
            // An empty adapter yields no position, so no label is shown.
            targetPosition = RecyclerView.NO_POSITION;
        }

        // YearMonth items are used directly, and gallery items contribute the month of their date.
        // Any other item, or a position outside the list, leaves the label null, which hides the
        // bubble.
        String label = null;
        if (targetPosition != RecyclerView.NO_POSITION) {
            PhotoGalleryActivity activity = host.activity;
            PhotoAdapter galleryAdapter = activity.photoAdapter;
            YearMonth month = null;
            if (targetPosition >= 0 && targetPosition < galleryAdapter.items.size()) {
                Object item = galleryAdapter.items.get(targetPosition);
                if (item instanceof YearMonth) {
                    month = (YearMonth) item;
                } else if (item instanceof PhotoGalleryItem) {
                    month = YearMonth.from(((PhotoGalleryItem) item).date);
                }
            }
            if (month != null) {
                label = DateFormatter.formatMonthYear(month);
            }
        }
        // Ticks only when a previous label existed and differs. The first label after touch-down
        // does not tick, because bubbleText was reset to null.
        if (bubbleText != null && !bubbleText.equals(label)) {
            HapticUtils.tick(this);
        }
        bubbleText = label;
        updateGestureExclusion();
        invalidate();
    }

    /**
     * While enabled, the handle's touch area is excluded from system edge gestures on Android Q
     * and later, so the gestures do not take over a drag. It is a copy because touchBounds keeps
     * changing.
     */
    public final void updateGestureExclusion() {
        List<Rect> exclusionRects;
        if (isBubbleEnabled) {
            updateTouchBounds();
            exclusionRects = Collections.singletonList(new Rect(touchBounds));
        } else {
            exclusionRects = Collections.emptyList();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSystemGestureExclusionRects(exclusionRects);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops a pending hide so it cannot run after detach.
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (recyclerView == null) {
            return;
        }

        int top = getHandleTop();
        float left = getWidth() - handleWidth;
        float centerY = top + handleHeight / 2f;
        // The rectangle extends handleHeight past the right edge, so only its left rounded end
        // falls within the view.
        drawRect.set(left, top, getWidth() + handleHeight, top + handleHeight);

        canvas.drawRoundRect(drawRect, handleHeight / 2f, handleHeight / 2f, handlePaint);

        float centerX = left + handleWidth / 2f;
        float arrowTipHalfWidth = arrowWidth / 2f;
        float gapHalf = arrowGap / 2f;
        float topTipBottom = centerY - gapHalf;
        float bottomTipTop = centerY + gapHalf;

        // Builds two triangles around the handle centre, separated by arrowGap: one pointing up
        // and one pointing down. The path is rebuilt each frame.
        arrowPath.reset();
        arrowPath.moveTo(centerX - arrowTipHalfWidth, topTipBottom);
        arrowPath.lineTo(centerX + arrowTipHalfWidth, topTipBottom);
        arrowPath.lineTo(centerX, topTipBottom - arrowHeight);
        arrowPath.close();

        arrowPath.moveTo(centerX - arrowTipHalfWidth, bottomTipTop);
        arrowPath.lineTo(centerX + arrowTipHalfWidth, bottomTipTop);
        arrowPath.lineTo(centerX, bottomTipTop + arrowHeight);
        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);

        // The bubble is drawn only during a drag that has a label.
        if (!isDragging || bubbleText == null) {
            return;
        }

        float textWidth = bubbleTextPaint.measureText(bubbleText);
        // The bubble sits bubbleGap to the left of the handle, as wide as the text plus padding on
        // both sides, and vertically centred on the handle.
        float bubbleRight = left - bubbleGap;
        float bubbleLeft = bubbleRight - textWidth - bubblePaddingHorizontal * 2;
        drawRect.set(
                bubbleLeft,
                centerY - bubbleHeight / 2f,
                bubbleRight,
                centerY + bubbleHeight / 2f);
        // Uses handlePaint, so the bubble shares the handle's colour and shadow.
        canvas.drawRoundRect(drawRect, bubbleRadius, bubbleRadius, handlePaint);

        // Moving the baseline by half of ascent plus descent centres the glyphs vertically on
        // centerY.
        float textBaseline = centerY - (bubbleTextPaint.ascent() + bubbleTextPaint.descent()) / 2f;
        canvas.drawText(bubbleText, drawRect.left + bubblePaddingHorizontal, textBaseline, bubbleTextPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        // Touch-down is taken only when enabled and inside the touch area. Returning false lets
        // the event reach other views. On acceptance the finger offset is recorded, the label is
        // reset, any hide is cancelled, any fling is stopped and the list jumps to the finger.
        if (action == MotionEvent.ACTION_DOWN) {
            if (!isBubbleEnabled) {
                return false;
            }

            float x = event.getX();
            float y = event.getY();
            updateTouchBounds();
            if (!touchBounds.contains((int) x, (int) y)) {
                return false;
            }

            isDragging = true;
            touchOffset = event.getY() - getHandleTop();
            bubbleText = null;
            removeCallbacks(hideRunnable);
            recyclerView.stopScroll();
            scrollToTouch(event.getY());
            return true;
        }

        // Later events of a gesture whose ACTION_DOWN was refused are not consumed.
        if (!isDragging) {
            return false;
        }

        if (MotionEvent.ACTION_MOVE == action) {
            scrollToTouch(event.getY());
            return true;
        }

        // Ends the drag and clears the label. hideRunnable is posted 1500 ms later if enabled.
        if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
            isDragging = false;
            bubbleText = null;
            removeCallbacks(hideRunnable);
            if (isBubbleEnabled && !isDragging) {
                postDelayed(hideRunnable, 1500);
            }
            invalidate();
            return true;
        }

        // Other actions during a drag are consumed so they do not reach other views.
        return true;
    }
}
