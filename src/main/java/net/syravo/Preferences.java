package net.syravo;

import net.syravo.AppPreferences.PreferenceKey;

/**
 * The preference keys of the old-version screens in this package, stored through AppPreferences.
 * The ad-free flag is the one-time pro purchase (it removes the ads); the reminder time keeps the
 * old millisecond key that AppPreferences migrates.
 */
public final class Preferences {

    public static final PreferenceKey<Boolean> AD_FREE = AppPreferences.isProVersionPurchased;
    public static final PreferenceKey<Boolean> ADS_DISABLED = AppPreferences.isProVersionPurchased;
    public static final PreferenceKey<Boolean> WELCOME_SHOWN = AppPreferences.welcomeScreenShown;
    public static final PreferenceKey<Boolean> REMINDERS_ENABLED = AppPreferences.reminderIsOn;
    public static final PreferenceKey<Long> REMINDER_TIME = new PreferenceKey<>("REMINDER_TIME", Long.class, 72000000L);

    private Preferences() {
    }

    public static Object get(PreferenceKey key) {
        return AppPreferences.getValue(key);
    }

    public static void set(PreferenceKey key, Object value) {
        AppPreferences.putValue(key, value);
    }
}
