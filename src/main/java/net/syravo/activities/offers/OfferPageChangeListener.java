package net.syravo.activities.offers;

import androidx.viewpager.widget.ViewPager;

/**
 * Dims the screen around the cards while a card other than the first is shown.
 */
class OfferPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final InitialOfferSwipeActivity activity;

    OfferPageChangeListener(InitialOfferSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        int previousPage = activity.currentPage;
        activity.currentPage = position;
        if (previousPage == 0 && position != 0) {
            activity.fadeOverlayIn();
        } else if (previousPage != 0 && position == 0) {
            activity.fadeOverlayOut();
        }
    }
}
