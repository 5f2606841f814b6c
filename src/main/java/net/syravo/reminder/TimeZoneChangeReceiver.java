package net.syravo.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.TimeZone;

import net.syravo.modules.DataModule;
import net.syravo.util.DateUtils2;
import unnamed.EmojiFormatter;
import net.syravo.AppPreferences.PreferenceKey;
import unnamed.PhotoDataModule;
import unnamed.PinLockPreferences;
import unnamed.ServiceLocator;

/**
 * Acts only on ACTION_TIMEZONE_CHANGED, and only when the stored offset differs from the current
 * one. A zone switch that keeps the same offset leaves the caches in place.
 */
public class TimeZoneChangeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
            // Offset in ms at the current instant, including daylight saving; UTC+2 gives 7200000.
            long rawOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            PreferenceKey timeZoneOffsetKey = PinLockPreferences.TIMEZONE_OFFSET;

            // Check if time zone offset has been changed. Otherwise, do nothing.
            if (((Long) PinLockPreferences.get(timeZoneOffsetKey)).longValue() != rawOffset) {
                // Set new timezone change raw offset to preferences.
                PinLockPreferences.set(timeZoneOffsetKey, rawOffset);

                // Clear all caches as time zone has changed
                EmojiFormatter.cachedZoneId = null;
                EmojiFormatter.cachedZoneOffset = null;
                EmojiFormatter.cachedToday = null;
                EmojiFormatter.cachedYesterday = null;
                EmojiFormatter.cachedTomorrow = null;
                EmojiFormatter.cachedCurrentWeek = null;
                EmojiFormatter.cachedCurrentMonth = null;
                EmojiFormatter.cachedCurrentYear = null;

                // Refresh the time zone manager
                DateUtils2.clearFormatCache();

                // Clear in-memory cache
                ServiceLocator.getInstance().getEntryModule().clearEntryCache();

                // Clear in-memory data store repository.
                ((DataModule) ServiceLocator.get(PhotoDataModule.class)).dataStore.clearEntryCache();
            }
        }
    }

}
