/*
 * Serves report data by report type, computing it through lazily created per-type providers and
 * caching asynchronous results per request. requestStats is the cached path: it drops the cache
 * when the calendar day changes, answers from the cache when it can, and otherwise fetches and
 * stores every complete result. The cache is also cleared by execute, by a data restore and by a
 * premium change. The synchronous getters skip the cache and compute directly. Failures never
 * reach the callback as errors; they are logged and the callback receives onStart.
 */
package net.syravo.presenter;

import android.content.Context;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import net.syravo.callback.ResultCallback;
import net.syravo.callback.StatsCallback;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.util.AppLogger;
import net.syravo.util.LocaleUtils;

public class StatsManager implements MainPresenterComponent, OnboardingStep {

    private Context context;
    /**
     * Keyed by the request object, so a hit needs a request that is equal under ReportRequest's
     * equals and hashCode. Empty results are stored too.
     */
    private Map<ReportRequest, ReportData> statsCache = new HashMap<>();
    /**
     * One provider per report type, created on first use and reused after that.
     */
    private Map<ReportType, ReportDataProvider> statsCalculators = new HashMap<>();
    /**
     * Null until the constructor's first reset, so that call always clears the cache and stamps
     * today's date.
     */
    private LocalDate lastCacheDate;

    public StatsManager(Context context) {
        // Providers compute with this locale-adjusted context.
        this.context = LocaleUtils.applySavedLocale(context);

        resetCacheIfNewDay();
    }

    @Override
    public <TRequest extends ReportRequest, TResult extends ReportData> TResult getStatsForRequest(TRequest request) {
        return (TResult) getCalculator(request.getType()).compute(context);
    }

    private ReportDataProvider getCalculator(ReportType reportType) {
        ReportDataProvider statsCalculator = statsCalculators.get(reportType);
        if (statsCalculator == null) {
            // The ReportType's factory creates the provider, and the map keeps it so later calls
            // reuse the same instance.
            statsCalculator = reportType.getFactory().get();
            statsCalculators.put(reportType, statsCalculator);
        }
        return statsCalculator;
    }


    private void resetCacheIfNewDay() {
        // Reset cache if new day
        LocalDate todayDate = LocalDate.now();
        // Example: a cache filled on one date is cleared by the first call on the next date,
        // before any lookup.
        if (!todayDate.equals(lastCacheDate)) {
            lastCacheDate = todayDate;
            statsCache.clear();
        }
    }

    @Override
    public void execute() {
        statsCache.clear();
    }

    @Override
    public void onDataRestored() {
        statsCache.clear();
    }

    @Override
    public <TResult extends ReportData> TResult getStatsSync(ReportType statsType) {
        return (TResult) getCalculator(statsType).compute(context);
    }

    @Override
    public void initialize() {
        getEntriesProvider().onStepFinished(this);
        getGoalsProvider().onStepFinished(this);
    }

    @Override
    public void onPremiumStateChanged() {
        // A premium change may stale every report, so the whole cache is dropped.
        statsCache.clear();
    }

    @Override
    public <TRequest extends ReportRequest, TResult extends ReportData> void requestStats(TRequest request, StatsCallback<TResult> callback) {
        // Just to be sure that the date is up to date
        resetCacheIfNewDay();

        ReportDataProvider calculator = getCalculator(request.getType());

        // Non-cacheable requests are never fetched: they are logged as invalid and answered with
        // onStart.
        if (request.isCacheable()) {
            try {
                // Use cached result if present
                ReportData cachedResult = statsCache.get(request);
                if (cachedResult != null) {
                    // A cached empty result ends with onFinish alone and no onResult, the same as
                    // a freshly fetched empty result.
                    if (cachedResult.isEmpty()) {
                        callback.onFinish();
                    } else {
                        callback.onResult((TResult) cachedResult);
                    }
                } else {
                    final StatsCallback<TResult> finalCallback = callback;
                    calculator.fetch(request, new ResultCallback<TResult, String>() {
                        @Override
                        public void onSuccess(TResult result) {
                            // Only complete results are cached. An incomplete one is logged and
                            // answered with onStart, so the next request fetches again.
                            if (!result.isIncomplete()) {
                                statsCache.put(request, result);

                                if (result.isEmpty()) {
                                    finalCallback.onFinish();
                                } else {
                                    finalCallback.onResult(result);
                                }
                            } else {
                                AppLogger.logRuntimeError(new RuntimeException("Calculated stats result is invalid. Should not happen!"));
                                finalCallback.onStart();
                            }
                        }

                        @Override
                        public void onError(String e) {
                            // Errors are not cached, so a later request fetches again.
                            AppLogger.logRuntimeError(new RuntimeException(e));
                            finalCallback.onStart();
                        }
                    });
                }
            } catch (ClassCastException e) {
                AppLogger.logRuntimeError(new RuntimeException("Request type does not match result type. Should not happen!"));
                callback.onStart();
            } catch (Throwable t) {
                AppLogger.logError(t);
                callback.onStart();
            }
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Stats request is invalid. Should not happen!"));
            callback.onStart();
        }
    }

    /**
     * This hook and the two below only pass this manager to EntryAnalytics; unlike
     * onPremiumStateChanged, they leave the cache alone.
     */
    @Override
    public void onPremiumChanged(boolean enabled) {
        EntryAnalytics.trackFlow(this, enabled);
    }

    @Override
    public YearlyReportDataContract getEntriesProvider() {
        // Both provider getters look up their presenters through PresenterProviders with this
        // manager.
        return PresenterProviders.provideYearlyReportPresenter(this);
    }

    @Override
    public void onPremiumLost() {
        EntryAnalytics.trackStart(this);
    }

    @Override
    public void onPremiumExpired() {
        EntryAnalytics.trackEnd(this);
    }

    @Override
    public DiaryController getGoalsProvider() {
        return PresenterProviders.provideDefaultPresenter(this);
    }
}
