package net.syravo.views.subscriptions;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.syravo.R;

/**
 * Horizontal card showing a monthly price, a price suffix, an optional strike-through price and
 * billing info, with the price texts tinted in the card colour. Its views are looked up in the
 * initViews override after the base class has inflated this class's layout. After every layout
 * pass, the suffix view is swapped for an alternative view when the suffix wraps.
 */
public class SubscriptionHorizontalCardView extends SubscriptionCardView {

    private TextView monthlyPriceView;
    private TextView priceSuffixView;
    private TextView priceSuffixLongView;
    private TextView strikeThroughPriceView;
    private TextView billingInfoView;

    public SubscriptionHorizontalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();

        monthlyPriceView = findViewById(R.id.sub_monthly_price);
        priceSuffixView = findViewById(R.id.sub_price_suffix);
        priceSuffixLongView = findViewById(R.id.sub_price_suffix_if_long);
        strikeThroughPriceView = findViewById(R.id.sub_strike_through_price);
        // The strike-through price stays hidden until setStrikeThroughPrice is called.
        strikeThroughPriceView.setVisibility(GONE);
        billingInfoView = findViewById(R.id.sub_billing_info);
    }

    @Override
    public void setStrikeThroughPrice(String price, boolean withStrikeThrough) {
        strikeThroughPriceView.setText(price);
        strikeThroughPriceView.setVisibility(VISIBLE);
        if (withStrikeThrough) {
            // The flag is ORed in and never cleared, so a later call with false still shows the
            // strike line.
            strikeThroughPriceView.setPaintFlags(strikeThroughPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Use the long suffix view when the suffix wraps to more than one line
        if (priceSuffixView.getLineCount() > 1) {
            priceSuffixView.setVisibility(GONE);
            priceSuffixLongView.setVisibility(VISIBLE);
        } else {
            priceSuffixView.setVisibility(VISIBLE);
            priceSuffixLongView.setVisibility(GONE);
        }
    }

    @Override
    public void setBillingInfo(String billingInfo) {
        billingInfoView.setText(billingInfo);
    }

    @Override
    public void setColor(int colorId) {
        // super tints the name, badge and stroke; this method adds the price texts.
        super.setColor(colorId);

        int color = ContextCompat.getColor(getContext(), colorId);
        monthlyPriceView.setTextColor(color);
        priceSuffixView.setTextColor(color);
        priceSuffixLongView.setTextColor(color);
    }

    @Override
    public void setMonthlyPrice(String price) {
        monthlyPriceView.setText(price);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_subscription_card_horizontal;
    }
}
