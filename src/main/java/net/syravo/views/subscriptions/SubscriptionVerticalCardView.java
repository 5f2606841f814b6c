/*
 * Binds and fills the price TextViews of a vertical subscription card through the price setters it
 * overrides. initViews looks the views up by id after the parent's own setup, so the fields stay
 * null until it has run, and every setter depends on that order. The setters only ever make views
 * visible and never hide one, so a price view shown once stays shown.
 */
package net.syravo.views.subscriptions;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import net.syravo.R;

public class SubscriptionVerticalCardView extends SubscriptionCardView {

    private TextView yearlyPriceView;

    private TextView monthlyPriceView;

    private TextView monthlySuffixView;

    private TextView strikeThroughPriceView;
    private TextView noSuffixPriceView;

    public SubscriptionVerticalCardView(Context context) {
        super(context);
    }

    @Override
    public void setStrikeThroughPrice(String price, boolean isStrikeThrough) {
        // Crossed-out and plain prices go to two separate views, so one call with true and another
        // with false leaves both prices on screen.
        if (isStrikeThrough) {
            strikeThroughPriceView.setText(price);
            strikeThroughPriceView.setVisibility(View.VISIBLE);
        } else {
            noSuffixPriceView.setText(price);
            noSuffixPriceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setColor(int colorId) {
        super.setColor(colorId);

        // colorId is a color resource id, resolved here to an ARGB int; the yearly price is
        // recolored on top of whatever the parent applies.
        int color = androidx.core.content.ContextCompat.getColor(getContext(), colorId);
        yearlyPriceView.setTextColor(color);
    }

    @Override
    public void setMonthlyPrice(String monthlyPrice) {
        // The suffix keeps its text from the layout and is only revealed next to the monthly
        // price.
        monthlyPriceView.setText(monthlyPrice);
        monthlyPriceView.setVisibility(View.VISIBLE);
        monthlySuffixView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setYearlyPrice(String yearlyPrice) {
        yearlyPriceView.setVisibility(View.VISIBLE);
        yearlyPriceView.setText(yearlyPrice);
    }

    public SubscriptionVerticalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubscriptionVerticalCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();

        yearlyPriceView = (TextView) findViewById(R.id.sub_left_price);
        monthlyPriceView = (TextView) findViewById(R.id.sub_price_right);
        monthlySuffixView = (TextView) findViewById(R.id.sub_price_right_suffix);

        strikeThroughPriceView = (TextView) findViewById(R.id.sub_price_right_strike_through);
        // OR-ing keeps the existing paint flags and adds strike-through, so any text set into this
        // view is drawn crossed out.
        strikeThroughPriceView.setPaintFlags(
                strikeThroughPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        noSuffixPriceView = (TextView) findViewById(R.id.sub_price_right_no_suffix);
    }

    @Override
    protected int getLayoutResId() {
        // Layout resource that holds the ids initViews looks up.
        return R.layout.view_subscription_card_vertical;
    }
}
