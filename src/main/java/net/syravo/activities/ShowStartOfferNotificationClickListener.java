package net.syravo.activities;

import android.view.View;

/** Special offers debug screen: pick an offer and show its start notification. */
class ShowStartOfferNotificationClickListener implements View.OnClickListener {
    private final DebugSpecialOffersActivity activity;

    ShowStartOfferNotificationClickListener(DebugSpecialOffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStartOfferNotification();
    }
}
