/*
 * Schedules and cancels AlarmManager wake-up alarms for a PendingIntent. Scheduling uses the most
 * exact call the API level offers and refuses timestamps already in the past, logging them as
 * errors instead.
 */
package net.syravo.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.Date;

public class AlarmUtils {

	public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// If the alarm service is unavailable, cancelling is skipped silently.
		if (alarmManager != null) {
			alarmManager.cancel(pendingIntent);
		}
	}

	public static void scheduleAlarm(Context context, long timestampMillis, PendingIntent pendingIntent, String targetDescription) {
		// A timestamp equal to the current time is still scheduled; anything earlier is only
		// logged.
		if (timestampMillis >= System.currentTimeMillis()) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			AppLogger.logDebug("scheduling " + targetDescription + " at " + new Date(timestampMillis).toString());
			// On API 23 and later, setExactAndAllowWhileIdle lets the alarm fire during Doze. On
			// API 21–22 setExact is used. On older levels plain set is used, which the system may
			// deliver inexactly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timestampMillis, pendingIntent);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				alarmManager.setExact(AlarmManager.RTC_WAKEUP, timestampMillis, pendingIntent);
			} else {
				alarmManager.set(AlarmManager.RTC_WAKEUP, timestampMillis, pendingIntent);
			}
		} else {
			// Suspicious alarm in the past
			AppLogger.logRuntimeError(new RuntimeException("Suspicious alarm schedule in the past!"));
		}

	}
}
