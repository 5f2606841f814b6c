package net.syravo.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;

public class SpecialOfferExpiredReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike the start and expires-soon receivers, this checks neither isSystemEnabled nor hasRunningOffer,
        // so every broadcast reaches onOfferEnded.
        BackupManager specialOfferManager = Modules.getInstance().getTagModule();
        specialOfferManager.onOfferEnded();
    }

}
