/*
 * Tells the tag module that the special offer has ended whenever the expiry broadcast arrives.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.presenter.Modules;

public class SpecialOfferExpiredReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Modules.getInstance().getTagModule().onOfferEnded();
    }
}
