/*
 * Stores the haptics switch as a boolean preference. HapticUtils.tick reads the same key before
 * each tick.
 */
package unnamed;

import net.syravo.AppPreferences;

/**
 * Keeps the haptics setting in AppPreferences.HAPTICS.
 */
public class HapticsProviderImpl implements HapticsProvider {

    public HapticsProviderImpl() {
    }

    @Override
    public void setEnabled(boolean enabled) {
        AppPreferences.put(AppPreferences.HAPTICS, enabled);
    }
}
