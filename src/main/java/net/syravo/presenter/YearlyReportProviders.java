/*
 * Returns the entry module held by Modules for the yearly report presenter.
 */
package net.syravo.presenter;

public final class YearlyReportProviders {

    public static YearlyReportDataContract provideYearlyPresenter(SettingsView settingsView) {
        return Modules.getInstance().getEntryModule();
    }

}
