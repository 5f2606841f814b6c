/*
 * Looks up the OnboardingContract module; the manager argument goes unused.
 */
package net.syravo.presenter;

public final class ManagerProvider {

    public static OnboardingContract getSyncManager(BackupManager manager) {
        return Modules.getModule(OnboardingContract.class);
    }
}
