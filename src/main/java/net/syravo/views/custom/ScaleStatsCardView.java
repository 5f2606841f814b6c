/*
 * StatsCardView subclass whose title and subtitle getters only delegate to the superclass,
 * returning the same views.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScaleStatsCardView extends StatsCardView {

    public ScaleStatsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TextView getSubTitleView() {
        return super.getSubTitleView();
    }

    @Override
    public TextView getTitleView() {
        return super.getTitleView();
    }
}
