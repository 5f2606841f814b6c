/*
 * Posts the last-chance notification for a special offer when the offer system is enabled and an
 * offer is running. The offer comes from the SPECIAL_OFFER_CODE int extra; a missing extra reads
 * as -1, and a code that yields null shows nothing.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.specialoffer.Offer;
import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;
import net.syravo.util.ValueLookup;

public class SpecialOfferLastChanceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logDebug("SpecialOfferLastChanceReceiver tick");

        BackupManager manager = Modules.getInstance().getTagModule();
        if (manager.isSystemEnabled() && manager.hasRunningOffer()) {
            int code = intent.getIntExtra("SPECIAL_OFFER_CODE", -1);
            Offer offer = ValueLookup.findEnumByValue(code);
            if (offer != null) {
                AppLogger.logDebug("SpecialOfferLastChanceReceiver last chance shown");
                NotificationHelper.showLastChanceOfferNotification(context, offer);
                // Logs the offer type's last-chance event name once the notification is posted.
                AppLogger.logInfo(offer.getOfferType().getLastChanceShown());
            }
        }
    }
}
