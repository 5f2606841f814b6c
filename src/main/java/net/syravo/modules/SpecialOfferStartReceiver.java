package net.syravo.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.e.g.SpecialOffer;
import net.syravo.h.AnalyticsHelper;
import net.syravo.h.SpecialOfferNotifications;

public class SpecialOfferStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SpecialOfferManager specialOfferManager = ManagerProvider.getInstance().getSpecialOfferManager();
        // Announces only while offers are enabled and none is active yet, so this is skipped once
        // an offer is running.
        if (specialOfferManager.isEnabled() && !specialOfferManager.isActive()) {
            // A missing extra reads as -1; whenever fromCode yields null, no notification or event
            // follows.
            SpecialOffer specialOffer = SpecialOffer.fromCode(intent.getIntExtra("SPECIAL_OFFER_CODE", -1));
            if (specialOffer != null) {
                SpecialOfferNotifications.showStartNotification(context, specialOffer);
                AnalyticsHelper.logEvent(specialOffer.getAnalyticsInfo().getStartAnalyticsName());
            }
        }
    }
}
