/*
 * Repeating pager whose page 0 shows the offer description and a live time-left label, followed by
 * two pages of four banner rows, each row with a tinted circle and tick. Because pages repeat,
 * several copies of page 0 can exist at once. Their time-left TextViews are kept in timeLeftViews
 * from createPage until destroyItem, so setTimeLeft can update every live copy.
 */
package net.syravo.subscription.pager;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.syravo.R;
import net.syravo.model.PremiumBanner;
import net.syravo.util.ColorHelper;

public class SpecialOfferPages extends InfinitePagerAdapter {

    private int circleColor;
    private int tickColor;
    private Spannable headerText;
    private Spannable descriptionText;

    /**
     * Holds the TextViews of currently instantiated first pages; destroyItem removes them so
     * destroyed pages stop receiving updates.
     */
    private Set<TextView> timeLeftViews;

    /**
     * Holds the last value passed to setTimeLeft, which is applied to first pages created later;
     * it is null until setTimeLeft is first called.
     */
    private String timeLeftText;

    public SpecialOfferPages(Context context, int tickColor, int circleColor, Spannable headerText, Spannable descriptionText) {
        super(context);
        this.tickColor = tickColor;
        this.circleColor = circleColor;
        this.timeLeftViews = new HashSet<>();
        this.headerText = headerText;
        this.descriptionText = descriptionText;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View v = (View) object;

            // Looks up the time-left label so it stops receiving updates once its page is
            // destroyed; pages without one return null and are skipped.
            TextView timeLeftView = v.findViewById(R.id.time_left);
            if (timeLeftView != null) {
                timeLeftViews.remove(timeLeftView);
            }
        }

        super.destroyItem(container, position, object);
    }

    /**
     * Evaluates to 3, so positions cycle through 0, 1, 2.
     */
    @Override
    public int getPageCount() {
        // + 1 for the first page with the description
        return (int) Math.ceil(8 / 4.0) + 1;
    }

    @Override
    protected View createPage(LayoutInflater inflater, ViewGroup container, int position) {
        View page;
        if (position == 0) {
            page = inflater.inflate(R.layout.view_subscription_special_offer_first_page, container, false);

            TextView timeLeftView = page.findViewById(R.id.time_left);
            timeLeftViews.add(timeLeftView);
            timeLeftView.setText(timeLeftText);

            TextView descriptionTextView = page.findViewById(R.id.description);
            descriptionTextView.setText(descriptionText);
        } else {
            page = inflater.inflate(R.layout.view_subscription_special_offer_page, container, false);

            List<PremiumBanner> banners = PremiumBanner.getFirstBanners(8);

            // Banner pages are shifted by one to make room for the description page: position 1
            // covers indices 0 to 3 and position 2 covers 4 to 7. The min stops early if fewer
            // than eight banners come back.
            int numberOfEntries = Math.min(4 * position, banners.size());

            ViewGroup itemContainer = page.findViewById(R.id.item_container);

            for (int i = 4 * (position - 1); i < numberOfEntries; i++) {
                View itemRow = inflater.inflate(R.layout.view_subscription_page_item, itemContainer, false);

                TextView itemNameTextView = itemRow.findViewById(R.id.feature_name);
                itemNameTextView.setText(banners.get(i).getText(page.getContext()));

                View colorView = itemRow.findViewById(R.id.color_circle);
                ColorHelper.tintView(colorView, circleColor);

                View tickView = itemRow.findViewById(R.id.icon_tick);
                ColorHelper.tintView(tickView, tickColor);

                itemContainer.addView(itemRow);
            }
        }

        TextView headerTextView = page.findViewById(R.id.header);
        headerTextView.setText(headerText);

        return page;
    }

    /**
     * Stores the text for first pages created later and pushes it to every tracked label now.
     */
    public void setTimeLeft(String timeLeft) {
        this.timeLeftText = timeLeft;
        for (TextView textView: timeLeftViews) {
            textView.setText(timeLeft);
        }
    }
}
