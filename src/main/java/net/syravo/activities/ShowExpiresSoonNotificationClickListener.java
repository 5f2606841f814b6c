package net.syravo.activities;

import android.view.View;

/** Special offers debug screen: pick an offer and show its expires-soon notification. */
class ShowExpiresSoonNotificationClickListener implements View.OnClickListener {
    private final DebugSpecialOffersActivity activity;

    ShowExpiresSoonNotificationClickListener(DebugSpecialOffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showExpiresSoonNotification();
    }
}
