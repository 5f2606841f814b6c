package unnamed;

import net.syravo.AppPreferences;

/**
 * A preference key stored in the named preferences file (see AppPreferences.PreferenceKey).
 */
public class Preference<T> extends AppPreferences.PreferenceKey<T> {

    public Preference(String key, Class<T> valueClass, T defaultValue, String prefName) {
        super(key, valueClass, defaultValue, prefName);
    }
}
