/*
 * Static shortcut returning the AchievementManager module, a PremiumStateManager, from the Modules
 * registry.
 */
package net.syravo.presenter;

import net.syravo.n.billing.AchievementManager;

public final class ModuleProvider {
    public static AchievementManager getAchievementManager(MainPresenterView mainPresenterView) {
        return Modules.getInstance().getLocationModule();
    }
}
