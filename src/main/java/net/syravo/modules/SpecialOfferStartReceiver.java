/*
 * Shows the initial offer notification when an offer starts. On each broadcast it checks that the
 * offer system is enabled and no offer is running yet, maps the SPECIAL_OFFER_CODE extra to an
 * Offer, then shows the notification and logs that offer type's start value.
 */
package net.syravo.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;
import net.syravo.specialoffer.Offer;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;
import net.syravo.util.ValueLookup;

public class SpecialOfferStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BackupManager specialOfferManager = Modules.getInstance().getTagModule();
        // The negated check drops a start broadcast that arrives while an offer is already
        // running.
        if (specialOfferManager.isSystemEnabled() && !specialOfferManager.hasRunningOffer()) {
            // A missing extra reads as -1; whenever findEnumByValue yields null, no notification or event
            // follows.
            Offer specialOffer = ValueLookup.findEnumByValue(intent.getIntExtra("SPECIAL_OFFER_CODE", -1));
            if (specialOffer != null) {
                NotificationHelper.showInitialOfferNotification(context, specialOffer);
                AppLogger.logInfo(specialOffer.getOfferType().getStartShown());
            }
        }
    }
}
