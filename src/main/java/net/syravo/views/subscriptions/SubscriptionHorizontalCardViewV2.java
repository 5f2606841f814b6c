/*
 * Horizontal card with its own layout and a red ripple. It has the same price, suffix and
 * strike-through handling as SubscriptionHorizontalCardView. Instead of the percentage badge, it
 * shows a two-row free-months badge. Its setColor does not call super, so only the price texts and
 * name are tinted, while the badge and stroke keep their layout colours.
 */
package net.syravo.views.subscriptions;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.views.common.StyleListener;

public class SubscriptionHorizontalCardViewV2 extends SubscriptionCardView {

    private TextView monthlyPriceView;
    private TextView priceSuffixView;
    private TextView priceSuffixLongView;
    private TextView strikeThroughPriceView;
    private TextView billingInfoView;
    private TextView badgeRow1View;
    private TextView badgeRow2View;

    public SubscriptionHorizontalCardViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();

        monthlyPriceView = findViewById(R.id.sub_monthly_price);
        priceSuffixView = findViewById(R.id.sub_price_suffix);
        priceSuffixLongView = findViewById(R.id.sub_price_suffix_if_long);
        strikeThroughPriceView = findViewById(R.id.sub_strike_through_price);
        strikeThroughPriceView.setVisibility(GONE);
        billingInfoView = findViewById(R.id.sub_billing_info);
        badgeRow1View = findViewById(R.id.badge_row_1);
        badgeRow2View = findViewById(R.id.badge_row_2);
    }

    @Override
    protected void setupRipple() {
        if (cardContainer instanceof StyleListener) {
            ((StyleListener) cardContainer).onStyleApplied(getContext(), R.color.subscriptions_red, R.color.subscriptions_red_pressed, R.color.subscriptions_red_pressed);
        }
    }

    @Override
    public void setStrikeThroughPrice(String price, boolean withStrikeThrough) {
        strikeThroughPriceView.setText(price);
        strikeThroughPriceView.setVisibility(VISIBLE);
        // The strike flag is only ever added, so a card once struck through stays struck through.
        if (withStrikeThrough) {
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
        // Without a super call, the badge background and stroke outline are left untinted.
        int color = ContextCompat.getColor(getContext(), colorId);
        monthlyPriceView.setTextColor(color);
        priceSuffixView.setTextColor(color);
        priceSuffixLongView.setTextColor(color);
        nameView.setTextColor(color);
    }

    @Override
    public void setBadgePercentage(int percentage) {
        // This card shows no percentage badge
    }

    @Override
    public void setFreeMonthsBadge(int freeMonths) {
        // The rows are shown only once this is called. For example, freeMonths 3 is formatted into
        // row 1, while row 2 is fixed text.
        badgeRow1View.setVisibility(VISIBLE);
        badgeRow2View.setVisibility(VISIBLE);

        String row1 = getContext().getString(R.string.subscription_badge_get_free_months_1, freeMonths);
        String row2 = getContext().getString(R.string.subscription_badge_get_free_months_2);

        badgeRow1View.setText(row1);
        badgeRow2View.setText(row2);
    }

    @Override
    public void setMonthlyPrice(String price) {
        monthlyPriceView.setText(price);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_subscription_card_horizontal_v2;
    }
}
