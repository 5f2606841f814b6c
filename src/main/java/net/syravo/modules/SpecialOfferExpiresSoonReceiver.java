/*
 * Shows the last-chance notification for an offer that is already running. On each broadcast it
 * checks that the offer system is enabled and an offer is running, maps the intent's
 * SPECIAL_OFFER_CODE extra to an Offer, then shows the notification and logs that offer type's
 * last-chance value.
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

public class SpecialOfferExpiresSoonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BackupManager specialOfferManager = Modules.getInstance().getTagModule();
        // Both checks must pass; if no offer is running, the intent extra is never read.
        if (specialOfferManager.isSystemEnabled() && specialOfferManager.hasRunningOffer()) {
            // A missing extra reads as -1; whenever findEnumByValue yields null, no notification or event
            // follows.
            Offer specialOffer = ValueLookup.findEnumByValue(intent.getIntExtra("SPECIAL_OFFER_CODE", -1));
            if (specialOffer != null) {
                NotificationHelper.showLastChanceOfferNotification(context, specialOffer);
                // Logging runs after the notification call, so a throw there skips the log.
                AppLogger.logInfo(specialOffer.getOfferType().getLastChanceShown());
            }
        }
    }
}
