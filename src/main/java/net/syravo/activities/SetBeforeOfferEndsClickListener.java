package net.syravo.activities;

import android.view.View;

/** Special offers debug screen: pick an offer that ends one minute from now. */
class SetBeforeOfferEndsClickListener implements View.OnClickListener {
    private final DebugSpecialOffersActivity activity;

    SetBeforeOfferEndsClickListener(DebugSpecialOffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setOfferEndDate(System.currentTimeMillis());
    }
}
