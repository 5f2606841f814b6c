/*
 * Reads two preference flags: the monthly reminder key defined here, which defaults to true, and a
 * debug-logs flag. Writing the debug flag notifies each registered listener that is an
 * ActivityInterface to refresh.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;

/**
 * Notification settings of the newer screens.
 */
public class SettingsImpl implements SettingsProvider, LifecycleListener, LogSettings {

    private final List<Object> listeners = new ArrayList<>();

    public static final AppPreferences.PreferenceKey<Boolean> NEW_MONTH_REMINDER_ENABLED =
            new AppPreferences.PreferenceKey<>("NEW_MONTH_REMINDER_ENABLED", Boolean.class, true);

    public SettingsImpl(Context context) {
    }

    public boolean isNewMonthReminderEnabled() {
        return AppPreferences.getValue(NEW_MONTH_REMINDER_ENABLED);
    }

    @Override
    public boolean isDebugLogsEnabled() {
        return PrefKeys.get(PrefKeys.DEBUG_LOGS_ENABLED);
    }

    @Override
    public void setDebugLogsEnabled(boolean enabled) {
        PrefKeys.put(PrefKeys.DEBUG_LOGS_ENABLED, enabled);
        // Iterating a copy lets a listener add or remove listeners during refresh without a
        // ConcurrentModificationException.
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityInterface) {
                ((ActivityInterface) listener).refresh();
            }
        }
    }

    @Override
    public void addListener(Object listener) {
        // Duplicates are kept, so a listener added twice refreshes twice.
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
