package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseCardView;

/**
 * Adds no behaviour; both constructors only defer to BaseCardView.
 */
public class MonthlyReportCardView extends BaseCardView {

	public MonthlyReportCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MonthlyReportCardView(Context context) {
		super(context);
	}

}
