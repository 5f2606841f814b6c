package net.syravo;

import net.syravo.presenter.Modules;
import net.syravo.reminder.ReminderManager;

/**
 * Values the older settings screen reads by key; each comes from where the current app keeps it.
 */
public final class AppConfig {

    public enum Key {
        /** Whether the ad-free (premium) version is active. */
        AD_FREE_VERSION_ACTIVE,
        /** Whether reminders are on. */
        REMINDERS_ENABLED
    }

    public static final Key AD_FREE_VERSION_ACTIVE = Key.AD_FREE_VERSION_ACTIVE;
    public static final Key REMINDERS_ENABLED = Key.REMINDERS_ENABLED;

    private AppConfig() {
    }

    public static Object get(Key key) {
        switch (key) {
            case AD_FREE_VERSION_ACTIVE:
                return Modules.getInstance().getLocationModule().isPremium();
            case REMINDERS_ENABLED:
                return ReminderManager.areRemindersEnabled();
            default:
                throw new IllegalArgumentException("Unknown key " + key);
        }
    }
}
