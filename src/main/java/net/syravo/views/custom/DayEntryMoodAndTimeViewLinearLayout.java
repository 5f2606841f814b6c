/*
 * Lays out a horizontal row of exactly two text children, capping the first child's width so the
 * second keeps its full width beside it. The cap is recomputed on every measure pass, before the
 * normal linear layout measurement runs.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.syravo.R;

import unnamed.Logger;
import unnamed.ViewUtils;

/**
 * We reduced width of the left tile.
 */
public class DayEntryMoodAndTimeViewLinearLayout extends LinearLayout {

    public DayEntryMoodAndTimeViewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Holds the pixel size from the width spec, not its mode.
        int measuredWidthMode = MeasureSpec.getSize(widthMeasureSpec);

        if (getChildCount() == 2) {
            TextView textView1 = (TextView) getChildAt(0);
            View textView2 = (TextView) getChildAt(1);

            // A height spec of 0 is UNSPECIFIED, so only the width is bounded here.
            textView2.measure(MeasureSpec.makeMeasureSpec(measuredWidthMode, MeasureSpec.AT_MOST), 0);

            // For example, a width of 400, a second child of 120 and a margin of 8 give the first
            // child a max width of 272.
            textView1.setMaxWidth(
                    measuredWidthMode
                            - textView2.getMeasuredWidth()
                            - ViewUtils.getPixelSize(R.dimen.small_margin, getContext()));
        } else {
            Logger.logError("This view group should have exactly two children!");
        }

        // This runs after the cap is set, so the real measurement uses it. It also runs when the
        // child count is wrong.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
