package net.syravo.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.TimeZone;

import unnamed.DataStoreProvider;
import unnamed.TimeZoneManager;
import unnamed.AppCache;
import unnamed.EmojiFormatter;
import net.syravo.AppPreferences.PreferenceKey;
import unnamed.DataRepository;
import unnamed.PinLockPreferences;
import unnamed.BaseTimeZoneManager;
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
                ((BaseTimeZoneManager) ServiceLocator.get(TimeZoneManager.class)).refresh();

                // Clear in-memory cache
                ((AppCache) ServiceLocator.getCache()).entries.clear();

                // Clear in-memory data store repository.
                ((DataRepository) ServiceLocator.get(DataStoreProvider.class)).memoryCache.clear();
            }
        }
    }

}
