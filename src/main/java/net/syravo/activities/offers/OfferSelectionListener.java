/*
 * Links the card adapter's selection callback to the pager, so the tapped card's position becomes
 * the pager's current item.
 */
package net.syravo.activities.offers;

import net.syravo.ui.offers.OfferCardAdapter;

/**
 * A tapped card becomes the current one.
 */
class OfferSelectionListener implements OfferCardAdapter.OnCardSelectedListener {

    private final InitialOfferSwipeActivity activity;

    OfferSelectionListener(InitialOfferSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardSelected(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
