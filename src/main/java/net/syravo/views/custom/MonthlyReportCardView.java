package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.syravo.AppPreferences;

import unnamed.BaseCardView;

/**
 * A monthly report card. A premium card without premium sends its clicks to the premium listener.
 */
public class MonthlyReportCardView extends BaseCardView {

	private View.OnClickListener premiumClickListener;

	public MonthlyReportCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MonthlyReportCardView(Context context) {
		super(context);
	}

	public void setPremiumClickListener(View.OnClickListener listener) {
		premiumClickListener = listener;
	}

	/** Opens the premium screen for a locked card; returns whether it did. */
	public boolean handlePremiumClick(View view) {
		if (premiumClickListener != null && !AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
			premiumClickListener.onClick(view);
			return true;
		}
		return false;
	}

}
