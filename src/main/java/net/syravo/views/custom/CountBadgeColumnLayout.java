/*
 * Adjusts one child's right margin on each measure pass before RelativeLayout lays the children
 * out.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import net.syravo.R;


// Sets the right margin of the column with the configured ID, measured from this
//  container's centre, the column's width and count_badge_start_from_column_centre.
public class CountBadgeColumnLayout extends RelativeLayout {

    public final int columnId;

    public final int centreOffset;

    public CountBadgeColumnLayout(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountBadgeColumnLayout);
        columnId = ta.getResourceId(0, NO_ID);
        ta.recycle();
        centreOffset = getResources()
                .getDimensionPixelSize(R.dimen.count_badge_start_from_column_centre);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Nothing is adjusted when no column ID is set, the child is missing or GONE, or the width
        // is not exact, since the centre is only known for an exact width.
        View column = columnId == NO_ID ? null : findViewById(columnId);
        if (column != null
                && column.getVisibility() != GONE
                && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width =
                    MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // Measuring with 0 specs (UNSPECIFIED) gives the column's natural width. With a 300 px
            // content width, centreOffset 8 and column width 40, the margin is 150 - 8 - 40 = 102;
            // a negative result becomes 0.
            column.measure(0, 0);
            ((LayoutParams) column.getLayoutParams()).rightMargin =
                    Math.max(0, width / 2 - centreOffset - column.getMeasuredWidth());
        }
        // The margin is set before this call, so RelativeLayout's measure and layout use the new
        // value.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
