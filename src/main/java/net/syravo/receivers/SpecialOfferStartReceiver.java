/*
 * Starts a special offer when its alarm fires, if the offer system is enabled and no offer is
 * running. The offer is resolved from the SPECIAL_OFFER_CODE extra and must pass canStartOffer;
 * then it is marked started, earlier offer notifications are cleared, the initial notification is
 * posted, and seasonal offers are also activated.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import net.syravo.specialoffer.Offer;
import net.syravo.specialoffer.SeasonalOffer;
import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;
import net.syravo.util.ValueLookup;

public class SpecialOfferStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logDebug("SpecialOfferStartReceiver tick");

        BackupManager manager = Modules.getInstance().getTagModule();
        if (manager.isSystemEnabled() && !manager.hasRunningOffer()) {
            int code = intent.getIntExtra("SPECIAL_OFFER_CODE", -1);
            Offer offer = ValueLookup.findEnumByValue(code);
            if (offer != null) {
                // The end time checked is five minutes (300000 ms) from now; e.g. now = 1000000
                // gives 1300000.
                long timeDiff = 5 * DateUtils.MINUTE_IN_MILLIS;
                long millisTillEndOffer = System.currentTimeMillis() + timeDiff;
                if (manager.canStartOffer(offer, millisTillEndOffer)) {
                    manager.startOffer(offer);
                    AppLogger.logDebug("SpecialOfferStartReceiver notification shown");
                    NotificationHelper.cancelSpecialOfferNotifications(context);
                    NotificationHelper.showInitialOfferNotification(context, offer);
                    AppLogger.logInfo(offer.getOfferType().getStartShown());

                    if (offer instanceof SeasonalOffer) {
                        offer.activate();
                    }
                }
            } else {
                // Reached when the code yields null, including a missing extra read as -1.
                AppLogger.logRuntimeError(new IllegalStateException("Special offer code does not exist!"));
            }
        }
    }
}
