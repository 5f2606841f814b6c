package net.syravo.presenter;

/**
 * Yearly report visibility: whether the report, its banners and its rating card show. Bound to
 * YearlyReportPresenter in Modules, and created once on first lookup.
 */
public interface SettingsView extends BaseView, OnboardingListener {
    YearlyReportDataContract getEntryModule();

    boolean isActive();

    boolean isYearlyReportVisible();

    void setYearlyReportVisible(boolean isVisible);

    void onRateNowClicked();

    void dismissEntriesBanner();

    boolean isRatingCardVisible();

    void onReportScreenVisited();

    void recalculateEligibility();
}
