/*
 * Implements PreferenceManager by forwarding get and put straight to the PrefKeys static helpers,
 * keeping no state.
 */
package unnamed;

/**
 * Settings kept through PrefKeys.
 */
public class PreferenceManagerImpl implements PreferenceManager {

    @Override
    public <T> T get(net.syravo.AppPreferences.PreferenceKey<T> key) {
        return PrefKeys.get(key);
    }

    @Override
    public <T> void put(net.syravo.AppPreferences.PreferenceKey<T> key, T value) {
        PrefKeys.put(key, value);
    }
}
