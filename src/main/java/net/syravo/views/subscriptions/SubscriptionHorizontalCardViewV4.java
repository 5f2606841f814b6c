/*
 * Fills a horizontal subscription card with price, suffix, strike-through and billing text.
 * initViews looks up the text views and hides the optional ones, and the setters then fill them
 * in. The monthly suffix flag is only stored by its setter and applied in onLayout. There it picks
 * the normal suffix, or the alternate view when the normal one wraps. setColor resolves a color
 * resource and tints the price and both suffix views.
 */
package net.syravo.views.subscriptions;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import net.syravo.R;
import androidx.core.content.ContextCompat;

public class SubscriptionHorizontalCardViewV4 extends SubscriptionCardView {

	private TextView monthlyPrice;
	private TextView priceSuffix;
	private TextView priceSuffixIfLong;
	private TextView strikeThroughPrice;
	private TextView billingInfo;

	private boolean monthlySuffixVisible;

	public SubscriptionHorizontalCardViewV4(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		super.initViews();

		// Each setter dereferences these fields, so they are null until initViews has run.
		monthlyPrice = (TextView) findViewById(R.id.sub_monthly_price);
		priceSuffix = (TextView) findViewById(R.id.sub_price_suffix);
		priceSuffixIfLong = (TextView) findViewById(R.id.sub_price_suffix_if_long);
		strikeThroughPrice = (TextView) findViewById(R.id.sub_strike_through_price);
		strikeThroughPrice.setVisibility(GONE);
		billingInfo = (TextView) findViewById(R.id.sub_billing_info);

		// Optional views start GONE: the strike-through shows only after setStrikeThroughPrice,
		// and the suffixes only through onLayout.
		priceSuffix.setVisibility(GONE);
		priceSuffixIfLong.setVisibility(GONE);
	}

	@Override
	public void setStrikeThroughPrice(String price, boolean shouldStrikeThrough) {
		strikeThroughPrice.setText(price);
		strikeThroughPrice.setVisibility(VISIBLE);

		if (shouldStrikeThrough) {
			// The flag is OR'ed into the existing paint flags and never cleared here, so a later
			// call with false keeps an earlier strike-through.
			strikeThroughPrice.setPaintFlags(strikeThroughPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.view_subscription_card_horizontal_v4;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// When the price suffix does not fit on one line, the long variant is shown instead
		if (monthlySuffixVisible) {
			// Example: a suffix that wraps to 2 lines is hidden and the alternate view is shown,
			// while 1 line keeps the normal suffix.
			if (priceSuffix.getLineCount() > 1) {
				priceSuffix.setVisibility(GONE);
				priceSuffixIfLong.setVisibility(VISIBLE);
			} else {
				priceSuffix.setVisibility(VISIBLE);
				priceSuffixIfLong.setVisibility(GONE);
			}
		} else {
			priceSuffix.setVisibility(GONE);
			priceSuffixIfLong.setVisibility(GONE);
		}
	}

	@Override
	public void setBillingInfo(String text) {
		billingInfo.setText(text);
	}

	@Override
	public void setColor(int color) {
		super.setColor(color);

		// color is a color resource id, and ContextCompat turns it into the actual color value.
		int textColor = ContextCompat.getColor(getContext(), color);

		monthlyPrice.setTextColor(textColor);
		priceSuffix.setTextColor(textColor);
		priceSuffixIfLong.setTextColor(textColor);
	}

	@Override
	public void setMonthlyPrice(String text) {
		monthlyPrice.setText(text);
	}

	@Override
	public void setMonthlySuffixVisible(boolean monthlySuffixVisible) {
		// The flag is stored only here, and the suffix views change when onLayout next runs.
		this.monthlySuffixVisible = monthlySuffixVisible;
		invalidate();
	}
}
