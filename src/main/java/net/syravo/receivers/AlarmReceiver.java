/*
 * Records the time of each alarm broadcast in preferences and logs an error when two deliveries
 * arrive within two minutes of each other. Subclasses call super.onReceive first to get this
 * duplicate-delivery check before their own work.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import net.syravo.AppPreferences;
import net.syravo.util.AppLogger;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences.PreferenceKey<Long> receiverTimeKey = AppPreferences.lastTriggeredReceiverTimeInMillis;
        long lastReceiverTime = AppPreferences.getValue(receiverTimeKey);
        long currentTime = System.currentTimeMillis();
        AppLogger.logDebug("Alarm onReceive() " + getClass().getSimpleName());
        if (lastReceiverTime != -1) {
            // A stored -1 skips this check. For example, a stored time of 10:00:00 and a current
            // time of 10:01:30 differ by 90000 ms, which is under 120000, so an error is logged;
            // Math.abs also catches a stored time that is ahead of the clock.
            if (Math.abs(lastReceiverTime - currentTime) < 2 * DateUtils.MINUTE_IN_MILLIS) {
                Throwable throwable = new Throwable("Duplicate alarm possibility! " + lastReceiverTime + ", " + currentTime);
                AppLogger.logError(throwable);
            }
            AppPreferences.putValue(receiverTimeKey, currentTime);
        } else {
            AppPreferences.putValue(receiverTimeKey, currentTime);
        }
    }
}
