package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;

/**
 * Notification settings of the newer screens.
 */
public class SettingsImpl implements SettingsProvider, LifecycleListener {

    private final List<Object> listeners = new ArrayList<>();

    public static final AppPreferences.PreferenceKey<Boolean> NEW_MONTH_REMINDER_ENABLED =
            new AppPreferences.PreferenceKey<>("NEW_MONTH_REMINDER_ENABLED", Boolean.class, true);

    public SettingsImpl(Context context) {
    }

    public boolean isNewMonthReminderEnabled() {
        return AppPreferences.getValue(NEW_MONTH_REMINDER_ENABLED);
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
