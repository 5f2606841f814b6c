/*
 * Only passes the key name, value class and default to AppPreferences.PreferenceKey, adding no
 * behaviour.
 */
package unnamed;

import net.syravo.AppPreferences;

/**
 * A preference key (see AppPreferences.PreferenceKey).
 */
public class PrefKey<T> extends AppPreferences.PreferenceKey<T> {

    public PrefKey(String key, Class<T> valueClass, T defaultValue) {
        super(key, valueClass, defaultValue);
    }
}
