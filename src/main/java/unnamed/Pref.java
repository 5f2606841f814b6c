package unnamed;

/**
 * A preference key with its value class and default (see AppPreferences.PreferenceKey).
 */
public class Pref<T> extends PrefKey<T> {

    public Pref(String key, Class<T> valueClass, T defaultValue) {
        super(key, valueClass, defaultValue);
    }
}
