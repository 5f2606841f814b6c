package net.syravo.presenter;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.util.AppLogger;

/**
 * Decides whether the yearly report is shown and tracks its banner, card and rating card in
 * preferences.
 */
public class YearlyReportPresenter extends ListenerHolder implements SettingsView {

    @Override
    public YearlyReportDataContract getEntryModule() {
        return YearlyReportProviders.provideYearlyPresenter(this);
    }

    @Override
    public boolean isActive() {
        // Always inactive.
        return false;
    }

    @Override
    public boolean isYearlyReportVisible() {
        return AppPreferences.getValue(AppPreferences.IS_YEARLY_REPORT_VISIBLE);
    }

    @Override
    public void setYearlyReportVisible(boolean isVisible) {
        // All visibility flags move together. The rating card's clicked flag is set to the
        // opposite, so hiding the report also hides the rating card.
        AppPreferences.putValue(AppPreferences.IS_YEARLY_REPORT_VISIBLE, isVisible);
        AppPreferences.putValue(AppPreferences.IS_YEARLY_REPORT_BANNER_IN_ENTRIES_VISIBLE, isVisible);
        AppPreferences.putValue(AppPreferences.IS_YEARLY_REPORT_CARD_VISIBLE, isVisible);
        AppPreferences.putValue(AppPreferences.IS_YEARLY_REPORT_RATING_CARD_CLICKED, !isVisible);
        // Resetting to -1 restarts the one-week rating card window on the next screen visit.
        AppPreferences.putValue(AppPreferences.YEARLY_REPORT_FIRST_VISIT_TIME, -1L);
        notifyListeners();
    }

    @Override
    public void onRateNowClicked() {
        AppLogger.logInfo("yearly_report_rate_now_clicked");
        AppPreferences.putValue(AppPreferences.IS_YEARLY_REPORT_RATING_CARD_CLICKED, true);
    }

    @Override
    public void dismissEntriesBanner() {
        AppLogger.logInfo("yearly_report_dismissed_entries_banner");
        AppPreferences.putValue(AppPreferences.IS_YEARLY_REPORT_BANNER_IN_ENTRIES_VISIBLE, false);
    }

    private void decideEligibility() {
        // Runs the check only until the decided flag is set. recalculateEligibility clears that
        // flag to force another check.
        if (!AppPreferences.getValue(AppPreferences.IS_YEARLY_REPORT_VISIBILITY_DECIDED)) {
            // Default to FALSE
            AppPreferences.putValue(AppPreferences.IS_YEARLY_REPORT_VISIBLE, false);

            // Eligibility counts only groups from 2020. At least 30 are required, so 29 leaves the
            // report hidden.
            getEntryModule().loadDayEntryGroupsForYear(2020, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> items) {
                    boolean isEligible = items.size() >= 30;
                    AppPreferences.putValue(AppPreferences.IS_YEARLY_REPORT_VISIBLE, isEligible);

                    AppLogger.logInfo(isEligible
                            ? "yearly_report_is_eligible_decided"
                            : "yearly_report_is_not_eligible_decided");
                    // The decided flag is set only inside the callback. A second call before the
                    // load returns starts another load.
                    AppPreferences.putValue(AppPreferences.IS_YEARLY_REPORT_VISIBILITY_DECIDED, true);

                    notifyListeners();
                }
            });
        }
    }

    @Override
    public boolean isRatingCardVisible() {
        boolean isUserDissatisfied = AppPreferences.getValue(AppPreferences.IS_YEARLY_REPORT_RATING_CARD_CLICKED);
        long firstVisitTime = AppPreferences.getValue(AppPreferences.YEARLY_REPORT_FIRST_VISIT_TIME);
        // Expires one week after the first visit of the report screen
        boolean isTimeExpired = (-1L != firstVisitTime && Math.abs(System.currentTimeMillis() - firstVisitTime) > 604800000L);
        return !isUserDissatisfied && !isTimeExpired;
    }

    @Override
    public void onReportScreenVisited() {
        AppLogger.logInfo("yearly_report_screen_visited");
        AppPreferences.PreferenceKey<Long> yearlyReportFirstVisitTime = AppPreferences.YEARLY_REPORT_FIRST_VISIT_TIME;
        // Only the first visit is stored, so later visits do not extend the week.
        if (-1L == AppPreferences.getValue(yearlyReportFirstVisitTime)) {
            AppPreferences.putValue(yearlyReportFirstVisitTime, System.currentTimeMillis());
        }
    }

    // LifecycleListener

    @Override
    public void onAttach() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onPause() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onReady() {
        decideEligibility();
    }

    @Override
    public void onDestroy() {
        PresenterLifecycle.destroy(this);
    }

    @Override
    public void recalculateEligibility() {
        // The flag must be cleared first, or decideEligibility would return without loading.
        AppPreferences.putValue(AppPreferences.IS_YEARLY_REPORT_VISIBILITY_DECIDED, false);

        decideEligibility();
    }

}
