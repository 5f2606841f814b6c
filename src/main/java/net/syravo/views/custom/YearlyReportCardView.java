package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseCardView;

/**
 * The two-argument constructor is the one used when inflating from XML.
 */
public class YearlyReportCardView extends BaseCardView {

    public YearlyReportCardView(Context context) {
        super(context);
    }

    public YearlyReportCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
