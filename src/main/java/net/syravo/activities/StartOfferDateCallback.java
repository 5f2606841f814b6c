package net.syravo.activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.AppPreferences;
import net.syravo.specialoffer.SpecialOffer;

/** Plans the picked offer to start one minute after the tap (the debug planned start time) and clears its activation. */
class StartOfferDateCallback implements MaterialDialog.ListCallbackSingleChoice {
    private final DebugSpecialOffersActivity activity;
    private final long currentTimeMillis;

    StartOfferDateCallback(DebugSpecialOffersActivity activity, long currentTimeMillis) {
        this.activity = activity;
        this.currentTimeMillis = currentTimeMillis;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        SpecialOffer offer = activity.offers.get(which);
        AppPreferences.putValue(AppPreferences.debugSpecialOfferTimePlannedStartTime, currentTimeMillis + 60_000L);
        offer.deactivate();
        activity.showRestartHint();
        return true;
    }
}
