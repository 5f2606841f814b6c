package net.syravo.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SpecialOfferExpiredReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike the start and expires-soon receivers, this checks neither isEnabled nor isActive,
        // so every broadcast reaches handleExpiration.
        SpecialOfferManager specialOfferManager = ManagerProvider.getInstance().getSpecialOfferManager();
        specialOfferManager.handleExpiration();
    }

}
