/*
 * Each tip's shown state is a Boolean preference, default false, that wasShown reads and markShown
 * sets to true.
 */
package net.syravo.events;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.R;

/** A one-time hint of the old-version screens: its text, and whether it was already shown. */
public enum Tip {
    CALENDAR_VIEW_TIP(R.string.tip_calendar_view),
    SETTINGS_TIP(R.string.tip_settings),
    REMINDERS_TIP(R.string.tip_reminders),
    PIN_LOCK_TIP(R.string.tip_pin_lock),
    BACKUP_RESTORE_TIP(R.string.tip_backup_restore);

    final int textRes;
    final PreferenceKey<Boolean> shownKey;

    Tip(int textRes) {
        this.textRes = textRes;
        // Example: PIN_LOCK_TIP uses key TIP_SHOWN_PIN_LOCK_TIP, so renaming a constant loses its
        // saved state.
        this.shownKey = new PreferenceKey<>("TIP_SHOWN_" + name(), Boolean.class, false);
    }

    boolean wasShown() {
        return AppPreferences.getValue(shownKey);
    }

    void markShown() {
        AppPreferences.putValue(shownKey, true);
    }
}
