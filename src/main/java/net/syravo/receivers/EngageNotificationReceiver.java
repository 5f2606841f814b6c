/*
 * Handles a broadcast carrying a notification type id. It resolves the type, loads the entries for
 * the engage manager's checked month, and passes them through EntriesCallback and EngageSender to
 * a ResultCallbackAction that holds the broadcast's pending result.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.data.engage.EngageNotificationType;
import net.syravo.modules.DataModule;

import unnamed.EngageManager;
import unnamed.EngageManagerImpl;
import unnamed.EngageSender;
import unnamed.EntriesCallback;
import unnamed.PhotoDataModule;
import unnamed.ResultCallback;
import unnamed.ResultCallbackAction;
import unnamed.ServiceLocator;

public class EngageNotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        EngageManager engageManager = ServiceLocator.get(EngageManager.class);
        // A missing ID extra defaults to -1. When fromId yields null, the receiver returns without
        // calling goAsync, so the broadcast completes at once.
        EngageNotificationType notificationType = EngageNotificationType.fromId(intent.getIntExtra("ID", -1));
        if (notificationType != null) {
            // goAsync keeps the broadcast alive after onReceive returns. The pending result is
            // handed down the callback chain built below.
            PendingResult pendingResult = goAsync();
            ResultCallback resultCallback = new ResultCallbackAction(1, context, notificationType, pendingResult, false);
            EngageManagerImpl engageManagerImpl = (EngageManagerImpl) engageManager;
            EngageSender engageSender = new EngageSender(engageManagerImpl, resultCallback, notificationType);
            PhotoDataModule photoDataModule = ServiceLocator.get(PhotoDataModule.class);
            EntriesCallback entriesCallback = new EntriesCallback(engageManagerImpl, engageSender);
            ((DataModule) photoDataModule).getEntriesForMonth(engageManagerImpl.getCheckedMonth(), entriesCallback);
        }
    }
}
