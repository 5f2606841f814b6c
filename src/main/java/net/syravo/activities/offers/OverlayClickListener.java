package net.syravo.activities.offers;

import android.view.View;

/**
 * A tap on the dimmed overlay returns to the first card, as Back does.
 */
class OverlayClickListener implements View.OnClickListener {

    private final InitialOfferSwipeActivity activity;

    OverlayClickListener(InitialOfferSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
