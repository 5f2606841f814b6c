package unnamed;

/**
 * The app's settings store (ServiceLocator builds PreferenceManagerImpl).
 */
public interface PreferenceManager {

    <T> T get(net.syravo.AppPreferences.PreferenceKey<T> key);

    <T> void put(net.syravo.AppPreferences.PreferenceKey<T> key, T value);
}
