/*
 * Repeating pager of two pages, each listing up to four premium banners with a tinted circle under
 * a shared header.
 */
package net.syravo.subscription.pager;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.syravo.R;
import net.syravo.model.PremiumBanner;
import net.syravo.util.ColorHelper;

public class OnboardingSubscriptionPage extends InfinitePagerAdapter {

    private int color;
    private Spannable header;

    public OnboardingSubscriptionPage(Context context, int color, Spannable header) {
        super(context);
        this.color = color;
        this.header = header;
    }

    @Override
    public int getPageCount() {
        // ceil(8 / 4.0) is 2: eight banners split four per page.
        return (int) Math.ceil(8 / 4.0);
    }

    @Override
    protected View createPage(LayoutInflater inflater, ViewGroup container, int position) {
        View page = inflater.inflate(R.layout.view_subscription_page_onboarding, container, false);

        // subList(0, 8) throws IndexOutOfBoundsException if fewer than eight banners are returned.
        List<PremiumBanner> banners = PremiumBanner.getBannersExceptNoAds().subList(0, 8);

        // Page p shows banner indices from 4p up to, but not including, this bound, so page 0
        // gives 0 to 3 and page 1 gives 4 to 7.
        int numberOfEntries = Math.min(4 * (position + 1), banners.size());

        ViewGroup itemContainer = page.findViewById(R.id.item_container);

        // Each row is inflated without attaching and then added explicitly, so rows appear in
        // banner order.
        for (int i = 4 * position; i < numberOfEntries; i++) {
            View itemRow = inflater.inflate(R.layout.view_subscription_page_item, itemContainer, false);

            TextView itemNameTextView = itemRow.findViewById(R.id.feature_name);
            itemNameTextView.setText(banners.get(i).getText(page.getContext()));

            View colorView = itemRow.findViewById(R.id.color_circle);
            ColorHelper.tintView(colorView, color);

            itemContainer.addView(itemRow);
        }

        TextView headerTextView = page.findViewById(R.id.header);
        headerTextView.setText(header);

        return page;
    }
}
