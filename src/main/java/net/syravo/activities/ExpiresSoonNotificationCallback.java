/*
 * Handles a pick in a single-choice list of the debug screen's offers by showing a last-chance
 * notification for the chosen offer at once, without changing the offer.
 */
package net.syravo.activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.util.NotificationHelper;
import net.syravo.specialoffer.SpecialOffer;

/** Shows the picked offer's expires-soon (last chance) notification. */
class ExpiresSoonNotificationCallback implements MaterialDialog.ListCallbackSingleChoice {
    private final DebugSpecialOffersActivity activity;

    ExpiresSoonNotificationCallback(DebugSpecialOffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which is the row index, so the dialog's items must be in the same order as the
        // activity's offers list.
        SpecialOffer offer = activity.offers.get(which);
        NotificationHelper.showLastChanceOfferNotification(activity, offer);
        return true;
    }
}
