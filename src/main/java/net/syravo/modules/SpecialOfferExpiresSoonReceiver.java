package net.syravo.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.e.g.SpecialOffer;
import net.syravo.h.AnalyticsHelper;
import net.syravo.h.SpecialOfferNotifications;

public class SpecialOfferExpiresSoonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SpecialOfferManager specialOfferManager = ManagerProvider.getInstance().getSpecialOfferManager();
        // Warns only while offers are enabled and one is already active; broadcasts arriving at
        // other times are dropped.
        if (specialOfferManager.isEnabled() && specialOfferManager.isActive()) {
            // A missing extra reads as -1; whenever fromCode yields null, no notification or event
            // follows.
            SpecialOffer specialOffer = SpecialOffer.fromCode(intent.getIntExtra("SPECIAL_OFFER_CODE", -1));
            if (specialOffer != null) {
                SpecialOfferNotifications.showExpiresSoonNotification(context, specialOffer);
                AnalyticsHelper.logEvent(specialOffer.getAnalyticsInfo().getExpiringAnalyticsName());
            }
        }
    }
}
