/*
 * Posts a last-chance notification when the expires-soon broadcast arrives, but only while an
 * offer is running and the offer system is enabled. The offer comes from the intent's
 * SPECIAL_OFFER_CODE extra, which reads as -1 when absent. A code with no matching Offer posts
 * nothing, and a shown notification is logged with its offer type's last-chance value.
 */
package net.syravo.receivers;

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
        BackupManager offerManager = Modules.getInstance().getTagModule();

        boolean triggerSpecialOfferNotifications = offerManager.hasRunningOffer()
                && offerManager.isSystemEnabled();
        if (triggerSpecialOfferNotifications) {
            int promoCode = intent.getIntExtra("SPECIAL_OFFER_CODE", -1);
            Offer specialOffer = ValueLookup.findEnumByValue(promoCode);
            if (specialOffer != null) {
                NotificationHelper.showLastChanceOfferNotification(context, specialOffer);

                // Analytics
                AppLogger.logInfo(specialOffer.getOfferType().getLastChanceShown());
            }
        }
    }

}
