/*
 * Manages whether the yearly report, its two banners and its rating card are shown, all kept in
 * AppPreferences. On the post-onboarding startup hook it decides once whether the user is
 * eligible, by counting 2020 entry groups from the entry module, and then notifies listeners.
 * recalculateEligibility clears the decided flag so that decision runs again.
 * setYearlyReportVisible writes all related flags together. The rating card hides after a click or
 * a week after the first report-screen visit.
 */
package net.syravo.presenter;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.util.AppLogger;

public class YearlyReportPresenter extends ListenerHolder implements SettingsView {

    @Override
    public YearlyReportDataContract getEntryModule() {
        // Obtained through YearlyReportProviders, which returns the entry module held by Modules.
        return YearlyReportProviders.provideYearlyPresenter(this);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isYearlyReportVisible() {
        return AppPreferences.getValue(AppPreferences.isYearlyReportVisible);
    }

    @Override
    public void setYearlyReportVisible(boolean isVisible) {
        // Showing the report also shows both banners, re-enables the rating card (clicked set to
        // false) and resets the first-visit time to -1 so the one-week window restarts; hiding
        // marks the card clicked so it stays hidden.
        AppPreferences.putValue(AppPreferences.isYearlyReportVisible, isVisible);
        AppPreferences.putValue(AppPreferences.isYearlyReportBannerInEntriesVisible, isVisible);
        AppPreferences.putValue(AppPreferences.isYearlyReportBannerInStatsVisible, isVisible);
        AppPreferences.putValue(AppPreferences.isYearlyReportRatingCardClicked, !isVisible);
        AppPreferences.putValue(AppPreferences.yearlyReportFirstVisitTime, -1L);
        notifyListeners();
    }

    @Override
    public void onRateNowClicked() {
        AppLogger.logInfo("yearly_report_rate_now_clicked");
        AppPreferences.putValue(AppPreferences.isYearlyReportRatingCardClicked, true);
    }

    @Override
    public void dismissEntriesBanner() {
        AppLogger.logInfo("yearly_report_dismissed_entries_banner");
        AppPreferences.putValue(AppPreferences.isYearlyReportBannerInEntriesVisible, false);
    }

    private void decideEligibility() {
        // Runs only while isYearlyReportVisibilityDecided is false. That flag is set inside the
        // callback, so if the list never arrives the decision is retried on a later call.
        if (!AppPreferences.getValue(AppPreferences.isYearlyReportVisibilityDecided)) {
            // Default to FALSE
            AppPreferences.putValue(AppPreferences.isYearlyReportVisible, false);

            // The report stays hidden while this load is in flight, because visibility was just
            // set to false.
            getEntryModule().loadEntriesForYear(2020, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> items) {
                    // Example: 29 groups keep the report hidden, while 30 or more show it.
                    boolean isEligible = items.size() >= 30;
                    AppPreferences.putValue(AppPreferences.isYearlyReportVisible, isEligible);

                    AppLogger.logInfo(isEligible
                            ? "yearly_report_is_eligible_decided"
                            : "yearly_report_is_not_eligible_decided");
                    AppPreferences.putValue(AppPreferences.isYearlyReportVisibilityDecided, true);

                    notifyListeners();
                }
            });
        }
    }

    @Override
    public boolean isRatingCardVisible() {
        boolean isUserDissatisfied = AppPreferences.getValue(AppPreferences.isYearlyReportRatingCardClicked);
        // -1 means the screen has not been visited, so the card cannot expire before a first
        // visit. abs also expires it when the clock has moved more than a week backwards. Example:
        // a visit eight days ago gives about 691,200,000 ms, which exceeds 604,800,000, so the
        // card hides.
        long firstVisitTime = AppPreferences.getValue(AppPreferences.yearlyReportFirstVisitTime);
        // Expires one week after the first visit of the report screen
        boolean isTimeExpired = (-1L != firstVisitTime && Math.abs(System.currentTimeMillis() - firstVisitTime) > 604800000L);
        return !isUserDissatisfied && !isTimeExpired;
    }

    @Override
    public void onReportScreenVisited() {
        AppLogger.logInfo("yearly_report_screen_visited");
        AppPreferences.PreferenceKey<Long> yearlyReportFirstVisitTime = AppPreferences.yearlyReportFirstVisitTime;
        // Only the first visit is recorded; later visits leave the stored time untouched, so the
        // week is counted from that first visit.
        if (-1L == AppPreferences.getValue(yearlyReportFirstVisitTime)) {
            AppPreferences.putValue(yearlyReportFirstVisitTime, System.currentTimeMillis());
        }
    }

    // BaseView

    @Override
    public void onStartup() {
        // The startup hooks map to attach, pause, the eligibility decision and destroy, in that
        // order of hooks.
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onStartupDelayed() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        decideEligibility();
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.destroy(this);
    }

    @Override
    public void recalculateEligibility() {
        // Clearing the flag lets decideEligibility run again, and the report is hidden until the
        // new count arrives.
        AppPreferences.putValue(AppPreferences.isYearlyReportVisibilityDecided, false);

        decideEligibility();
    }

}
