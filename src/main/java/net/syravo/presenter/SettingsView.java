package net.syravo.presenter;

/**
 * Bound to YearlyReportPresenter in Modules, and created once on first lookup.
 */
public interface SettingsView extends BaseView, OnboardingListener {
    YearlyReportDataContract getDataContract();

    void openPremium();

    void refreshTheme();

    void setReminderEnabled(boolean enabled);

    boolean isDarkModeEnabled();

    boolean isReminderDisplayed();

    void showBackupDialog();

    boolean isNotificationsEnabled();

    void restartApp();
}
