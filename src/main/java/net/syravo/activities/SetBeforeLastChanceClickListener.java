package net.syravo.activities;

import android.view.View;

/** Special offers debug screen: pick an offer whose last chance begins one minute from now. */
class SetBeforeLastChanceClickListener implements View.OnClickListener {
    private final DebugSpecialOffersActivity activity;

    SetBeforeLastChanceClickListener(DebugSpecialOffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showOfferPickerForDate(System.currentTimeMillis());
    }
}
