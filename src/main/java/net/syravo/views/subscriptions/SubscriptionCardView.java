/*
 * Abstract base for subscription price cards. Each subclass supplies a layout, which initViews
 * inflates into this RelativeLayout and wires up. Taps on the card container are reported to an
 * OnCardClickListener along with the BillingProduct last given to setPurchase. The price setters
 * do nothing here, so subclasses override only the ones their layout supports. Because initViews
 * runs inside the superclass constructor, subclass view fields are assigned before the subclass's
 * own field initializers would run, so those fields must not have initializers.
 */
package net.syravo.views.subscriptions;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.model.BillingProduct;
import net.syravo.util.ColorHelper;
import net.syravo.views.common.StyleListener;

public abstract class SubscriptionCardView extends RelativeLayout {

    private BillingProduct purchase;

    protected ViewGroup cardContainer;
    private FrameLayout strokeLayout;
    protected TextView badgeView;
    protected TextView nameView;

    private SubscriptionCardView.OnCardClickListener cardClickListener;

    /**
     * The layout must contain R.id.card. Badge and stroke are optional at init, but
     * setBadgePercentage and setColor dereference them.
     */
    protected abstract int getLayoutResId();

    public SubscriptionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews runs here during construction, before any subclass constructor body.
        initViews();
    }

    public SubscriptionCardView(Context context) {
        // Delegates to the two-argument constructor, so initViews still runs exactly once.
        this(context, null);
    }

    public SubscriptionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews() {
        // Attaches the inflated children to this view, so the findViewById calls below search
        // them.
        RelativeLayout.inflate(getContext(), getLayoutResId(), this);

        cardContainer = findViewById(R.id.card);
        // Must follow the cardContainer assignment because setupRipple reads that field.
        setupRipple();

        strokeLayout = findViewById(R.id.stroke);

        badgeView = findViewById(R.id.badge);
        // The badge starts empty and hidden; setBadgePercentage shows it.
        if (badgeView != null) {
            badgeView.setText(null);
            badgeView.setVisibility(GONE);
        }
        nameView = findViewById(R.id.sub_name);

        if (strokeLayout != null) {
            strokeLayout.setVisibility(GONE);
        }

        // Click card
        cardContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardClickListener != null) {
                    // purchase is whatever setPurchase last stored, and it is null if setPurchase
                    // was never called.
                    cardClickListener.onCardClick(purchase);
                }
            }
        });
    }

    protected void setupRipple() {
        // Containers that do not implement StyleListener keep their layout-defined background.
        if (cardContainer instanceof StyleListener) {
            ((StyleListener) cardContainer).onStyleApplied(getContext(), R.color.foreground_element, R.color.ripple, R.color.ripple);
        }
    }

    public BillingProduct getPurchase() {
        return purchase;
    }

    /**
     * No-op defaults, so that callers can use any card type through this base class.
     */
    public void setMonthlyPrice(String price) {}

    public void setStrikeThroughPrice(String price, boolean withStrikeThrough) {}

    public void setYearlyPrice(String price) {}

    public void setBillingInfo(String billingInfo) {}

    public void setFreeMonthsBadge(int months) {}

    public void setMonthlySuffixVisible(boolean monthlySuffixVisible) {}

    public void setBadgePercentage(int percentage) {
        // -1 selects the placeholder string with no number. Any other value, for example 20, is
        // formatted into the save text.
        if (-1 == percentage) {
            badgeView.setText(getContext().getString(R.string.subscription_dummy_percentage));
        } else {
            badgeView.setText(getContext().getString(R.string.subscription_save_with_percentage, percentage));
        }

        badgeView.setVisibility(VISIBLE);
        // The stroke outline is shown together with the badge.
        strokeLayout.setVisibility(VISIBLE);
    }

    public void setCardClickListener(SubscriptionCardView.OnCardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    /**
     * colorId is a colour resource id, resolved to a colour value here.
     */
    public void setColor(int colorId) {
        int color = ContextCompat.getColor(getContext(), colorId);

        // The badge background must be a GradientDrawable for this cast to succeed.
        ColorHelper.setGradientColor((GradientDrawable) badgeView.getBackground(), color);
        nameView.setTextColor(color);
        ColorHelper.tintDrawableWithColor(strokeLayout.getBackground(), color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Only the container's clickability changes. Because the tap listener lives on the
        // container, a disabled card stops reporting taps.
        cardContainer.setClickable(enabled);
    }

    public void setName(int nameId) {
        nameView.setText(nameId);
    }

    public void setPurchase(BillingProduct purchase) {
        this.purchase = purchase;
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public interface OnCardClickListener {
        void onCardClick(BillingProduct purchase);
    }
}
