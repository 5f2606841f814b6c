package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.data.offers.SpecialOffer;
import net.syravo.modules.DataManager;
import net.syravo.modules.SpecialOfferManager;
import net.syravo.utils.Analytics;
import net.syravo.utils.SpecialOfferNotifier;

public class SpecialOfferExpiresSoonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SpecialOfferManager offerManager = DataManager.getInstance().getSpecialOfferManager();

        // Both must hold: nothing is shown once the offer is inactive or when notifications are
        // not allowed.
        boolean triggerSpecialOfferNotifications = offerManager.isOfferActive()
                && offerManager.areNotificationsAllowed();
        if (triggerSpecialOfferNotifications) {
            // A missing extra reads as -1. When fromCode returns null, neither the notification
            // nor the event is sent.
            int promoCode = intent.getIntExtra("SPECIAL_OFFER_CODE", -1);
            SpecialOffer specialOffer = SpecialOffer.fromCode(promoCode);
            if (specialOffer != null) {
                SpecialOfferNotifier.showExpiresSoonNotification(context, specialOffer);

                // Analytics
                Analytics.logEvent(specialOffer.getCampaign().getExpiresSoonEvent());
            }
        }
    }

}
