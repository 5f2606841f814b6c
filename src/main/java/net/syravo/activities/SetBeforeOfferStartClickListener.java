package net.syravo.activities;

import android.view.View;

/** Special offers debug screen: pick an offer that starts one minute from now. */
class SetBeforeOfferStartClickListener implements View.OnClickListener {
    private final DebugSpecialOffersActivity activity;

    SetBeforeOfferStartClickListener(DebugSpecialOffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setStartOfferDate(System.currentTimeMillis());
    }
}
