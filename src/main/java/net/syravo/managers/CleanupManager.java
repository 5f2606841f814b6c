package net.syravo.managers;

import net.syravo.presenter.Modules;

/**
 * Drops the cached entries when the older settings screen is left, so the other screens read
 * again what was changed there (moods, activities, the first day of the week).
 */
public class CleanupManager {

    public void cleanUp() {
        Modules.getInstance().getEntryModule().clearCache();
    }
}
