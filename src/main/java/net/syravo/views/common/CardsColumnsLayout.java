/*
 * Lays out children in equal-width columns, with some children spanning the whole width or centred
 * at a single-column width. onMeasure does all the work. It picks the column count and width from
 * ColumnCalculator, measures each visible child, assigns each child to a column by shortest-column
 * or round-robin placement, and stores pixel positions in each child's CardLayoutParams. onLayout
 * only applies those stored positions. The child list and column indexes are cached so that, while
 * an ancestor is scrolled and nothing else changed, children keep their columns. A ColumnsListener
 * is notified asynchronously when the column count or width changes.
 */
package net.syravo.views.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.syravo.R;

import unnamed.CardLayoutParams;
import unnamed.ColumnCalculator;
import unnamed.ColumnItem;
import unnamed.ColumnPosition;
import unnamed.ColumnsListener;
import unnamed.DeviceUtils;
import unnamed.ScreenUtils;

public class CardsColumnsLayout extends ViewGroup {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Upper bound passed to ColumnCalculator. getAllowedColumnCount may lower it to 1.
     */
    public int maxColumnCount = 2;
    /**
     * Column count chosen by the latest onMeasure.
     */
    public int columnCount = 1;
    /**
     * Last column width handed out by getColumnWidthInPx or onMeasure. onMeasure compares against
     * it to detect width changes.
     */
    public int columnWidthPx;

    /**
     * Column count that cachedColumnIndexes was computed for. Reuse requires it to match the new
     * count.
     */
    public int lastColumnCount;
    /**
     * Width hint used by getColumnWidthInPx before the view has a real width. A value of 0 or less
     * falls back to the screen width.
     */
    public int estimatedWidthDp;

    /**
     * Children and their final column numbers from the last measure, in child order.
     */
    public List<View> cachedChildren = new ArrayList<>();
    public ArrayList<Integer> cachedColumnIndexes = new ArrayList<>();

    public ColumnsListener columnsListener;

    /**
     * Read once from the view's styleable attribute at index 0. A value of 1 selects the
     * shortest-column placement in onMeasure.
     */
    public final boolean useBalancedColumns;

    /**
     * When non-empty, fewer than minVisibleCount visible entries force a single column.
     */
    public List<View> trackedViews = Collections.emptyList();
    public int minVisibleCount;

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margin-aware params are copied through the margin constructor so the child's margins
        // survive the conversion.
        if (p instanceof MarginLayoutParams) {
            CardLayoutParams lp = new CardLayoutParams(((MarginLayoutParams) p));
            lp.widthType = 0;
            lp.gravity = 0;

            return lp;
        } else {
            CardLayoutParams lp = new CardLayoutParams(p);
            lp.widthType = 0;
            lp.gravity = 0;

            return lp;
        }
    }

    public CardsColumnsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);

        TypedArray viewAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.CardsColumnsLayout);
        useBalancedColumns = 1 == viewAttrs.getInt(0, 0);
        viewAttrs.recycle();
    }

    private List<View> getAllChildren() {
        ArrayList<View> childrenList = new ArrayList<>();

        for (int i = 0; i < getChildCount(); i++) {
            childrenList.add(getChildAt(i));
        }

        return childrenList;
    }

    /**
     * A tracked view counts as visible only if it and every ancestor up to this layout are
     * VISIBLE. The walk also stops at a non-View parent. Example: with minVisibleCount 3 and two
     * visible tracked views, the result is 1.
     */
    private int getAllowedColumnCount() {
        int allowedColumnCount = maxColumnCount;

        if (!trackedViews.isEmpty()) {
            int visibleCount = 0;
            for (View trackedView : trackedViews) {

                boolean visible = true;
                View currentView = trackedView;
                while (currentView != null && currentView != this && visible) {
                    visible = currentView.getVisibility() == View.VISIBLE;
                    currentView = currentView.getParent() instanceof View ? (View) currentView.getParent() : null;
                }

                if (visible) {
                    visibleCount++;
                }
            }

            if (visibleCount < minVisibleCount) {
                allowedColumnCount = 1;
            }
        }

        return allowedColumnCount;
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other params makes ViewGroup convert them through
        // generateLayoutParams(p), so onMeasure can always cast to CardLayoutParams.
        return p instanceof CardLayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        CardLayoutParams lp = new CardLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.widthType = 0;
        lp.gravity = 0;

        return lp;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        CardLayoutParams lp = new CardLayoutParams(getContext(), attrs);
        lp.widthType = 0;
        lp.gravity = 0;

        TypedArray viewAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.CardsColumnsLayout_Layout);
        // Styleable index 1 is the width type (0 or 3 column width, 2 centred single column,
        // otherwise full width). Index 0 is the gravity.
        lp.widthType = viewAttrs.getInt(1, 0);
        lp.gravity = viewAttrs.getInt(0, 0);
        viewAttrs.recycle();

        return lp;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getColumnWidthInPx() {
        // Repeats onMeasure's width calculation so callers can get a column width before layout.
        int paramWidthDp = estimatedWidthDp <= 0 ? DeviceUtils.getConfiguration(getContext()).screenWidthDp : estimatedWidthDp;
        // getWidth() can return 0 when not laid out yet, so the estimated width is used instead.
        int paramWidthPx = (getWidth() > 0 ? getWidth() : ScreenUtils.dpToPx(paramWidthDp, getContext())) -
                getPaddingLeft() - getPaddingRight();
        int widthDp = ScreenUtils.pxToDp(paramWidthPx, getContext());

        int currentColumnCount = ColumnCalculator.getColumnCount(
                widthDp, getAllowedColumnCount(), getContext());

        int columnWidth = ColumnCalculator.getMaxWidthDp(widthDp, currentColumnCount);
        int columnWidthPx = ScreenUtils.dpToPx(columnWidth, getContext());

        // Example: a content width of 1000 px with a ColumnCalculator maximum of 800 px leaves 800
        // px; two columns then give 400 px each.
        paramWidthPx = Math.min(paramWidthPx, columnWidthPx);
        columnWidthPx = paramWidthPx / currentColumnCount;

        // Stored so the next onMeasure treats this width as the known width and does not fire the
        // listener for it.
        this.columnWidthPx = columnWidthPx;
        return columnWidthPx;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the positions onMeasure stored in each child's params, so it relies on a measure
        // pass having filled cachedChildren. GONE children are skipped.
        for (View childView : cachedChildren) {
            CardLayoutParams layoutParams = (CardLayoutParams) childView.getLayoutParams();
            if (childView.getVisibility() != View.GONE) {
                childView.layout(layoutParams.positionLeft,
                        layoutParams.positionTop,
                        layoutParams.positionLeft + childView.getMeasuredWidth(),
                        layoutParams.positionTop + childView.getMeasuredHeight()
                );
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // [START] Measure views & calculate columns.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = widthSize - getPaddingLeft() - getPaddingRight();
        int widthDp = ScreenUtils.pxToDp(width, getContext());

        // This local captures the count before remeasuring, for the listener check. It shadows the
        // field of the same name, which guards cache reuse.
        int lastColumnCount = columnCount;
        columnCount = ColumnCalculator.getColumnCount(
                widthDp, getAllowedColumnCount(),
                getContext());

        int columnWidth = ColumnCalculator.getMaxWidthDp(widthDp, columnCount);
        int columnWidthPx = ScreenUtils.dpToPx(columnWidth, getContext());

        int globalWidth = Math.min(width, columnWidthPx);
        int globalColumnWidth = globalWidth / columnCount;

        // Cache old column width.
        int lastColumnWidth = this.columnWidthPx;

        // Callback listener if column count & width changed.
        if (lastColumnCount != columnCount || (lastColumnWidth > 0 && lastColumnWidth != globalColumnWidth)) {
            if (columnsListener != null) {
                this.columnWidthPx = globalColumnWidth;
                post(() -> {
                    if (columnsListener != null) {
                        columnsListener.onColumnsChanged(CardsColumnsLayout.this);
                    }
                });
            }
        }

        int globalLeftPadding = getPaddingLeft();
        // The block of columns is centred in the content area. Example: width 1000, globalWidth
        // 800, so left = padding + 100.
        int globalLeftPosition = globalLeftPadding + (width - globalWidth) / 2;

        int singleColumnWidth = ColumnCalculator.getMaxWidthDp(widthDp, 1);
        singleColumnWidth = ScreenUtils.dpToPx(singleColumnWidth, getContext());

        // Width of centered single-column items.
        int globalMeasuredWidth = Math.min(globalWidth, singleColumnWidth);
        int itemVerticalMargin = ColumnCalculator.getVerticalMarginDp(columnCount, getContext());
        int itemVerticalMarginPx = ScreenUtils.dpToPx(itemVerticalMargin, getContext());

        // [END] Measure.

        // Cache size & position data.
        List<ColumnItem> columnSizePositions = new ArrayList<>();

        // General data.
        List<View> children = getAllChildren();

        // Measure specs.
        int widthSpecExact = MeasureSpec.EXACTLY;
        int heightSpecUnspecified = MeasureSpec.UNSPECIFIED;

        // Each child, including GONE ones, yields exactly one ColumnItem. Later passes index
        // columnSizePositions, columnIndexes and columnPositions by child position.
        for (View child : children) {
            int currentColumnWidth = globalColumnWidth;
            CardLayoutParams lp = ((CardLayoutParams) child.getLayoutParams());

            int columnHeight = 0;
            if (child.getVisibility() != View.GONE) {
                if (lp.widthType == 0 || 3 == lp.widthType) {
                    currentColumnWidth = globalColumnWidth;
                } else if (2 == lp.widthType) {
                    currentColumnWidth = globalMeasuredWidth;
                } else {
                    currentColumnWidth = globalWidth;
                }

                int finalWidth = lp.leftMargin + lp.rightMargin;
                int finalHeight = lp.topMargin + lp.bottomMargin;
                // The width spec is EXACTLY the chosen slot. The height is UNSPECIFIED, so
                // children report their natural height.
                int childWidthMeasureSpec = getChildMeasureSpec(
                        MeasureSpec.makeMeasureSpec(currentColumnWidth, widthSpecExact),
                        finalWidth, lp.width
                );
                int childHeightMeasureSpec = getChildMeasureSpec(
                        MeasureSpec.makeMeasureSpec(0, heightSpecUnspecified),
                        finalHeight, lp.height
                );

                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

                int k = lp.gravity;
                // dh is the slot's free width after margins and the measured width. Masking with 7
                // keeps the horizontal gravity bits, where 1 is CENTER_HORIZONTAL and 5 is RIGHT.
                // Example: slot 400, margins 20, child 300, so dh is 80 and centring gives an
                // offset of 40.
                int dh = currentColumnWidth - finalWidth - child.getMeasuredWidth();
                int ha = Gravity.getAbsoluteGravity(k, getLayoutDirection()) & 7;

                if (dh > 0 && 1 == ha) {
                    lp.gravityOffset = dh / 2;
                } else if (dh > 0 && 5 == ha) {
                    lp.gravityOffset = dh;
                } else {
                    lp.gravityOffset = 0;
                }

                // A zero-height child adds no height and no vertical margin, so it takes no space
                // in its column.
                if (child.getMeasuredHeight() > 0) {
                    columnHeight = child.getMeasuredHeight() + finalHeight;

                    // Also add vertical margin.
                    columnHeight += itemVerticalMarginPx;
                }
            } else {
                columnHeight = 0;
            }

            // Type 3 stays in column width but is pinned to the first column.
            boolean isFullWidth = 1 == lp.widthType || 2 == lp.widthType;
            boolean isFinalFullWidth = 3 == lp.widthType;

            ColumnItem columnSizePosition = new ColumnItem(columnHeight, isFullWidth, isFinalFullWidth);
            columnSizePositions.add(columnSizePosition);
        }

        // Reuse the previous column indexes only while a parent is scrolled and nothing changed.
        boolean usePreviousCalculations = false;
        // Views do not override equals, so this checks that the same child objects appear in the
        // same order. Any ancestor with scrollY above 0 then keeps the previous columns, so cards
        // do not jump between columns while scrolling.
        if (columnCount == this.lastColumnCount && children.equals(this.cachedChildren)) {
            ViewParent parent = getParent();

            while (parent instanceof View && !usePreviousCalculations) {
                if (((View) parent).getScrollY() > 0) {
                    usePreviousCalculations = true;
                }
                parent = parent.getParent();
            }
        }

        ArrayList<Integer> columnIndexes = null;
        int[] topMarks = null;

        if (usePreviousCalculations) {
            columnIndexes = cachedColumnIndexes;
        }

        if (columnIndexes == null) {
            // Shortest-column placement. A column-breaking item resets every column's height.
            // Full-width and pinned items go to column 0, but only pinned items add height there.
            // Other items go to the column with the smallest height, with ties going to the lower
            // index.
            if (useBalancedColumns) {
                columnIndexes = new ArrayList<>();
                topMarks = new int[columnCount];

                for (ColumnItem columnItem : columnSizePositions) {
                    boolean isFullWidth = columnItem.breaksColumns();
                    int columnHeight = columnItem.height;
                    boolean isFinalFullWidth = columnItem.pinnedToFirstColumn;

                    if (isFullWidth) {
                        Arrays.fill(topMarks, 0);
                        columnIndexes.add(0);
                    } else if (columnItem.fullWidth || isFinalFullWidth) {
                        columnIndexes.add(0);
                        topMarks[0] += isFinalFullWidth ? columnHeight : 0;
                    } else {
                        int minIndex = 0;
                        for (int i = 1; i < columnCount; i++) {
                            if (topMarks[i] < topMarks[minIndex]) {
                                minIndex = i;
                            }
                        }

                        columnIndexes.add(minIndex);
                        topMarks[minIndex] += columnHeight;
                    }
                }
            } else {
                // Try to balance better.
                columnIndexes = new ArrayList<>();
                topMarks = new int[columnCount];
                // Counts column items placed since the last break, giving round-robin order: with
                // two columns, the third item goes to column 0.
                int cycleMark = 0;
                for (int index = 0; index < columnSizePositions.size(); index++) {
                    ColumnItem columnItem = columnSizePositions.get(index);
                    boolean isFullWidth = columnItem.breaksColumns();
                    int columnHeight = columnItem.height;

                    if (isFullWidth) {
                        Arrays.fill(topMarks, 0);
                        columnIndexes.add(0);
                        cycleMark = 0;
                    } else if (columnItem.fullWidth) {
                        columnIndexes.add(0);
                    } else if (columnItem.pinnedToFirstColumn) {
                        columnIndexes.add(0);
                        topMarks[0] += columnHeight;
                    } else {
                        int selectedColumn;

                        if (columnHeight > 0) {
                            // Predict where to go next.

                            // Check next column positions.
                            boolean canBalance = true;

                            // Basic looping through positions.
                            for (int i = index + 1; i < columnSizePositions.size() && canBalance; i++) {
                                if (columnSizePositions.get(i).breaksColumns()) {
                                    // Do nothing if we found full width column.
                                    break;
                                } else {
                                    canBalance = columnSizePositions.get(i).height == 0 || columnSizePositions.get(i).pinnedToFirstColumn;
                                }
                            }

                            if (canBalance) {
                                // Try to balance columns.
                                selectedColumn = 0;

                                for (int i = 1; i < columnCount; i++) {
                                    if (topMarks[i] < topMarks[selectedColumn]) {
                                        selectedColumn = i;
                                    }
                                }

                                // Example: heights [300, 200] with an item of 300 give 100 × 3 =
                                // 300, which is not less than 300, so the item moves to column 1.
                                // An item of 301 stays in column 0.
                                if ((topMarks[0] - topMarks[selectedColumn]) * 3 < columnHeight) {
                                    // Stay in the first column unless it is ahead by at least a third of the item height.
                                    selectedColumn = 0;
                                }
                            } else {
                                selectedColumn = cycleMark % columnCount;
                            }
                        } else {
                            // Old system.
                            selectedColumn = cycleMark % columnCount;
                        }

                        columnIndexes.add(selectedColumn);
                        topMarks[selectedColumn] += columnHeight;
                        cycleMark++;
                    }
                }
            }
        }

        // Calculate column sizes & positions.
        ArrayList<ColumnPosition> columnPositions = new ArrayList<>();
        // The heights are rebuilt from zero here, so reused indexes get fresh tops from the
        // current child heights.
        topMarks = new int[columnCount];

        for (int index = 0; index < columnSizePositions.size(); index++) {
            ColumnItem columnItem = columnSizePositions.get(index);
            boolean isFullWidth = columnItem.breaksColumns();
            int columnHeight = columnItem.height;

            // A breaking item is placed below the tallest column. All columns then restart beneath
            // it.
            if (isFullWidth) {
                // Find the lowest column & place it under it.
                int selectedColumnMark = 0;
                for (int i = 0; i < columnCount; i++) {
                    if (topMarks[i] > selectedColumnMark) {
                        selectedColumnMark = topMarks[i];
                    }
                }

                columnPositions.add(
                        new ColumnPosition(0, selectedColumnMark)
                );

                Arrays.fill(topMarks, selectedColumnMark + columnHeight);
            } else {
                int columnIndex = columnIndexes.get(index);
                // Keeps the index inside the current columns.
                columnIndex = Math.min(columnIndex, columnCount - 1);

                columnPositions.add(
                        new ColumnPosition(columnIndex,
                                topMarks[columnIndex])
                );
                topMarks[columnIndex] += columnHeight;
            }
        }

        // Get total height.
        int totalHeightPx = 0;
        // The total height is the tallest column's bottom.
        for (int i = 0; i < columnCount; i++) {
            if (topMarks[i] > 0) {
                totalHeightPx = Math.max(totalHeightPx, topMarks[i]);
            }
        }

        // Set child positions.
        for (int i = 0; i < children.size(); i++) {
            View child = children.get(i);
            CardLayoutParams lp = ((CardLayoutParams) child.getLayoutParams());

            int left;
            // Centred items ignore their column and are centred across the content width.
            if (2 == lp.widthType) {// Centered column.
                left = globalLeftPadding + (width - globalMeasuredWidth) / 2;
            } else {
                ColumnPosition columnSizePosition =
                        columnPositions.get(i);
                left = globalLeftPosition + columnSizePosition.column * globalColumnWidth;
            }

            lp.positionLeft = left + lp.leftMargin + lp.gravityOffset;
            int top = getPaddingTop() + columnPositions.get(i).top;
            lp.positionTop = top + lp.topMargin;
        }

        cachedChildren = children;
        // Break items are recorded as column 0. Reuse only consults the indexes of non-break
        // items.
        ArrayList<Integer> finalIndexes = new ArrayList<>();

        for (ColumnPosition columnSizePosition : columnPositions) {
            finalIndexes.add(columnSizePosition.column);
        }

        cachedColumnIndexes = finalIndexes;
        this.lastColumnCount = columnCount;

        // Each non-empty item added a trailing vertical margin, so the one after the last item is
        // removed. Example: items of 100 and 200 with a margin of 16 give a column of 332,
        // measured as 316 plus padding.
        int measuredHeight = Math.max(0, totalHeightPx - itemVerticalMarginPx) +
                getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(
                widthSize,
                View.resolveSize(measuredHeight, heightMeasureSpec)
        );
    }

    public void setColumnsListener(ColumnsListener listener) {
        columnsListener = listener;
    }

    public void setEstimatedWidthInDp(int estimatedWidthDp) {
        this.estimatedWidthDp = estimatedWidthDp;
    }

    /**
     * Relayout is requested only on a real change. The new bound applies at the next onMeasure.
     */
    public void setMaxColumnCount(int columnCount) {
        if (maxColumnCount != columnCount) {
            maxColumnCount = columnCount;
            requestLayout();
        }
    }
}
