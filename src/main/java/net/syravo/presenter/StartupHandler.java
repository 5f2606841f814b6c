/*
 * Fans application lifecycle stages out to every module registered as BaseView: startup, delayed
 * startup, and the after-onboarding variant of each. Startup first initializes the asset module
 * and then calls each module's hook. Only when the time module reports enabled does it also run
 * the after-onboarding stage, so every module receives onStartup before onStartupAfterOnboarding.
 * The delayed path mirrors this order.
 */
package net.syravo.presenter;

import net.syravo.util.AppLogger;

public class StartupHandler implements LifecycleCallbacks {

    @Override
    public void onStartup() {
        Modules.getInstance().getAssetModule().initialize();

        AppLogger.logDebug("app startup");

        for (BaseView module : Modules.getAllModules(BaseView.class)) {
            module.onStartup();
        }

        if (Modules.getInstance().getTimeModule().isEnabled()) {
            onStartupAfterOnboarding();
        }

        AppLogger.logInfo("startup_invoked");
    }

    @Override
    public void onStartupDelayed() {
        AppLogger.logDebug("app startup delayed");

        for (BaseView module : Modules.getAllModules(BaseView.class)) {
            module.onStartupDelayed();
        }

        if (Modules.getInstance().getTimeModule().isEnabled()) {
            onStartupAfterOnboardingDelayed();
        }

        AppLogger.logInfo("startup_delayed_invoked");
    }

    @Override
    public void onStartupAfterOnboarding() {
        AppLogger.logDebug("app startup after onboarding");

        for (BaseView module : Modules.getAllModules(BaseView.class)) {
            module.onStartupAfterOnboarding();
        }
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        AppLogger.logDebug("app startup after onboarding delayed");

        for (BaseView module : Modules.getAllModules(BaseView.class)) {
            module.onStartupAfterOnboardingDelayed();
        }
    }
}
