/*
 * Static lookups that return the DiaryController and the YearlyReportDataContract modules
 * registered in Modules, for callers holding a MainPresenterComponent.
 */
package net.syravo.presenter;

public final class PresenterProviders {

    public static DiaryController provideDefaultPresenter(MainPresenterComponent mainPresenterComponent) {
        return Modules.getModule(DiaryController.class);
    }

    public static YearlyReportDataContract provideYearlyReportPresenter(MainPresenterComponent mainPresenterComponent) {
        return Modules.getModule(YearlyReportDataContract.class);
    }

}
