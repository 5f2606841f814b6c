package net.syravo.managers;

import net.syravo.presenter.Modules;

/**
 * Hands out the old-version managers; each one works through the current modules (Modules).
 */
public final class ManagerProvider {

    private static final ManagerProvider INSTANCE = new ManagerProvider();

    private ManagerProvider() {
    }

    public static ManagerProvider getInstance() {
        return INSTANCE;
    }

    public WeeklyReportManager getWeeklyReportManager() {
        return new WeeklyReportManager();
    }

    private final RestoreService restoreService = new RestoreService();
    private final DriveService driveService = new DriveService();

    /** The one restore service, so a running restore outlives the screen that started it. */
    public RestoreService getRestoreService() {
        return restoreService;
    }

    public DriveService getDriveService() {
        return driveService;
    }

    /** The PIN lock settings (the current settings module). */
    public net.syravo.presenter.StatsPresenter getSettingsManager() {
        return Modules.getInstance().getSettingsModule();
    }

    public CleanupManager getCleanupManager() {
        return new CleanupManager();
    }
}
