package net.syravo.managers;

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
}
