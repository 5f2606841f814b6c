package net.syravo.views.subscriptions;

import android.content.Context;
import android.util.AttributeSet;

import net.syravo.R;

/**
 * Reuses all of SubscriptionHorizontalCardView's behaviour and changes only the inflated layout,
 * which must provide the same view ids.
 */
public class SubscriptionHorizontalCardViewV3 extends SubscriptionHorizontalCardView {

    public SubscriptionHorizontalCardViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_subscription_card_horizontal_v3;
    }
}
