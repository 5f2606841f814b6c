/*
 * Repeating pager of two pages, each listing up to four of the first eight premium banners with a
 * tinted circle, under a header fixed to a given number of lines.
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

public class SubscriptionPage extends InfinitePagerAdapter {

    private int color;
    private Spannable header;
    /**
     * Passed to setLines, so every page's header has the same height whatever the length of its
     * text.
     */
    private int headerLines;

    public SubscriptionPage(Context context, int color, Spannable header, int headerLines) {
        super(context);
        this.color = color;
        this.header = header;
        this.headerLines = headerLines;
    }

    @Override
    public int getPageCount() {
        return (int) Math.ceil(8 / 4.0);
    }

    @Override
    protected View createPage(LayoutInflater inflater, ViewGroup container, int position) {
        View page = inflater.inflate(R.layout.view_subscription_page, container, false);

        // Because of the min against the list size below, a shorter list only leaves out later
        // rows instead of failing.
        List<PremiumBanner> banners = PremiumBanner.getFirstBanners(8);

        // Page 0 shows indices 0 to 3 and page 1 shows 4 to 7, each range ending early at the list
        // size.
        int numberOfEntries = Math.min(4 * (position + 1), banners.size());

        ViewGroup itemContainer = page.findViewById(R.id.item_container);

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
        headerTextView.setLines(headerLines);

        return page;
    }
}
