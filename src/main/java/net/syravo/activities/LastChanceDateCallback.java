package net.syravo.activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.specialoffer.SpecialOffer;

/** Moves the picked offer's start so that its last chance (the reminder period before the end) begins one minute after the given time. */
class LastChanceDateCallback implements MaterialDialog.ListCallbackSingleChoice {
    private final DebugSpecialOffersActivity activity;
    private final long lastChanceDate;

    LastChanceDateCallback(DebugSpecialOffersActivity activity, long lastChanceDate) {
        this.activity = activity;
        this.lastChanceDate = lastChanceDate;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        SpecialOffer offer = activity.offers.get(which);
        long length = offer.getEndTime(lastChanceDate) - offer.getStartTime(lastChanceDate);
        offer.setStartTime(lastChanceDate + 60_000L + offer.getDurationMillis() - length);
        offer.activate();
        activity.showRestartHint();
        return true;
    }
}
