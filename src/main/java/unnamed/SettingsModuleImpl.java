package unnamed;

import net.syravo.activities.MemoriesActivity;

/**
 * The memories card opens the memories screen.
 */
public final class SettingsModuleImpl implements SettingsModule {

    public final Class<?> openTarget = MemoriesActivity.class;

    public SettingsModuleImpl() {
    }
}
