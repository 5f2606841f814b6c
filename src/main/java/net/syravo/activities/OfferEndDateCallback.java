/*
 * Handles a pick in the debug screen's offer list by moving that offer's start so it ends one
 * minute after the given time, then activating it and asking the activity to show its restart
 * hint.
 */
package net.syravo.activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.specialoffer.SpecialOffer;

/** Moves the picked offer's start so that it ends one minute after the tap. */
class OfferEndDateCallback implements MaterialDialog.ListCallbackSingleChoice {
    private final DebugSpecialOffersActivity activity;
    private final long currentTimeMillis;

    OfferEndDateCallback(DebugSpecialOffersActivity activity, long currentTimeMillis) {
        this.activity = activity;
        this.currentTimeMillis = currentTimeMillis;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        SpecialOffer offer = activity.offers.get(which);
        // If the end follows the start by this same length, the new start makes it end at the
        // given time plus 60,000 ms: with time T and length 3,600,000, start becomes T - 3,540,000
        // and the end becomes T + 60,000.
        long length = offer.getEndTime(currentTimeMillis) - offer.getStartTime(currentTimeMillis);
        offer.setStartTime(currentTimeMillis + 60_000L - length);
        offer.activate();
        activity.showRestartHint();
        return true;
    }
}
