/*
 * Handles the offer-end alarm by logging a tick and telling the tag module's BackupManager that
 * the offer ended, synchronously and with no checks of its own.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

public class SpecialOfferEndReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logDebug("SpecialOfferEndReceiver tick");

        BackupManager manager = Modules.getInstance().getTagModule();
        manager.onOfferEnded();
    }
}
