package unnamed;

import net.syravo.AppPreferences;

/**
 * Configuration state read from the preferences: whether premium is active.
 */
public class AppConfigModule implements AppConfig {

    @Override
    public Object getState() {
        return AppPreferences.get(AppPreferences.isProVersionPurchased);
    }
}
