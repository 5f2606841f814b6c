/*
 * Supplies the screen-specific settings that the base subscription activity asks for through
 * overrides: layout, colours, header margins and lines, billing products and button styling. The
 * one piece of logic is the header text, which is styled here and then handed, with the palette's
 * accent colour and the two-line limit, to the subscription pager adapter. Colour values either
 * name resources or are read from the current palette when each method is called.
 */
package net.syravo.activities.premium.subscriptions;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import net.syravo.R;
import net.syravo.model.BillingProduct;
import net.syravo.subscription.pager.InfinitePagerAdapter;
import net.syravo.subscription.pager.SubscriptionPage;
import net.syravo.theme.ColorPalette;
import net.syravo.views.subscriptions.SubscriptionCardView;

public class SubscriptionV1Activity extends BaseSubscriptionActivity implements SubscriptionCardView.OnCardClickListener {

    @Override
    protected int getLayoutResId2() {
        return R.layout.activity_subscription;
    }

    @Override
    protected Spannable getHeaderSpannable() {
        String fullMessage = getString(R.string.not_purchased_title);
        Spannable spannable = new SpannableString(fullMessage);

        // When this resource is true the italic span is left out, so the header is shown upright
        // while the bold tail below still applies.
        boolean isHeaderCutOff = getResources().getBoolean(R.bool.subscription_header_cut_off_italics);
        if (!isHeaderCutOff) {
            spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, fullMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Bold starts at the last space itself, so the space is included; for "Go Premium Now" the
        // index is 10 and the span covers " Now" (10 to 14), drawn bold italic where it overlaps
        // the italic span.
        int positionSemiBold = fullMessage.lastIndexOf(" ");
        // A result of -1 (no space) or 0 (space only at the start) leaves the text without a bold
        // part.
        if (positionSemiBold > 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), positionSemiBold, fullMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    @Override
    protected int getThemeResource() {
        return R.color.subscription_v1_status_bar_background;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.subscription_v1_background;
    }

    @Override
    protected int getHeaderMarginTop() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_header_top_margin);
    }

    @Override
    protected int getHeaderMarginLeft() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_page_margin);
    }

    @Override
    protected int getHeaderMaxLines() {
        return 2;
    }

    @Override
    protected int getHeaderTextColor() {
        return R.color.black;
    }

    @Override
    protected InfinitePagerAdapter getPagerAdapter() {
        // The header is built again here rather than reused, so each adapter gets its own
        // spannable and the same line limit the header uses.
        return new SubscriptionPage(this,
                ColorPalette.getCurrent().getAccentColor(),
                getHeaderSpannable(),
                getHeaderMaxLines());
    }

    @Override
    protected int getLinkColor() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }

    @Override
    protected boolean shouldShowConfetti() {
        return true;
    }

    @Override
    protected BillingProduct getPrimarySku() {
        return BillingProduct.SUBSCRIPTION_MONTHLY;
    }

    @Override
    protected BillingProduct getAnnualSku() {
        return BillingProduct.SUBSCRIPTION_YEARLY;
    }

    /**
     * The monthly-card product is a distinct product from the primary monthly one returned above.
     */
    @Override
    protected BillingProduct getMonthlySku() {
        return BillingProduct.SUBSCRIPTION_YEARLY_TO_MONTHLY;
    }

    @Override
    protected int getButtonColorRes() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }

    @Override
    protected int getButtonTextColorRes() {
        return R.color.always_white;
    }

    @Override
    protected int getMonthlyCardColor() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }
}
