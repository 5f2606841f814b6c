/*
 * Caches chart data for advanced statistics requests and delivers results to registered
 * BackupCallback listeners. onItemsLoaded drives the work. It cancels outstanding loaders and
 * records the requested list as the allowed keys. Then, for each request, it sends a placeholder
 * chart, replays a cached result, or starts a BaseStatsLoader whose callback stores the outcome.
 * Every stored result passes through updateCache, which moves the entry to the newest position of
 * the bounded map and notifies listeners only for allowed requests. Removing the last listener
 * cancels pending loads, and the refresh and premium events clear the cache.
 */
package net.syravo.presenter;

import android.content.Context;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.callback.BackupCallback;
import net.syravo.g.advancedstats.AdvancedStatsDataRequest;
import net.syravo.g.advancedstats.BaseChartData;
import net.syravo.g.advancedstats.BaseStatsLoader;
import net.syravo.g.advancedstats.ChartType;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.util.AppLogger;

public class DataCache2 implements DataListener, OnboardingStep {
    
    /**
     * Insertion-ordered map, so the eldest entry is the one stored longest ago; updateCache relies
     * on this order for eviction.
     */
    private LinkedHashMap<AdvancedStatsDataRequest, BaseChartData> cache;

    /**
     * Holds the requests from the latest onItemsLoaded call; results for other requests are still
     * cached but not delivered.
     */
    private Set<AdvancedStatsDataRequest> allowedKeys;
    /**
     * Holds loaders started by onItemsLoaded that have not answered yet; each loader's callback
     * removes its own entry.
     */
    private Set<BaseStatsLoader> pendingRequests;
    private Set<BackupCallback> listeners;

    private Context context;
    
    public DataCache2(Context context) {
        this.context = context;
        // keeps at most 100 results, dropping the least recently stored one
        this.cache = new LinkedHashMap<AdvancedStatsDataRequest, BaseChartData>() {

            @Override
            protected boolean removeEldestEntry(Map.Entry<AdvancedStatsDataRequest, BaseChartData> eldest) {
                // Runs after each put. At 101 entries it returns true, so the eldest entry is
                // dropped and the map is back to 100.
                return size() > 100;
            }
        };
        this.allowedKeys = new HashSet<>();
        this.pendingRequests = new HashSet<>();
        this.listeners = new HashSet<>();
    }

    private void setAllowedKeys(List<AdvancedStatsDataRequest> list) {
        allowedKeys.clear();
        allowedKeys.addAll(list);
    }

    private void notifyIfAllowed(final AdvancedStatsDataRequest request, BaseChartData data) {
        if (isAllowed(request)) {
            notifyListeners(request, data);
        }
    }

    private void addPending(BaseStatsLoader baseStatsLoader) {
        pendingRequests.add(baseStatsLoader);
    }

    private void updateCache(AdvancedStatsDataRequest request, BaseChartData data) {
        // Removing the key first moves it to the end of the insertion order. A plain put on an
        // existing key keeps its old position, so a freshly re-stored result could be evicted
        // first.
        cache.remove(request);
        cache.put(request, data);

        notifyIfAllowed(request, data);
    }

    private void notifyListeners(AdvancedStatsDataRequest request, BaseChartData data) {
        for (BackupCallback l : listeners) {
            // Listeners receive only the request's chart type, not the request itself.
            l.onBackupResult(request.getRequestType(), data);
        }
    }

    private void removePending(BaseStatsLoader baseStatsLoader) {
        pendingRequests.remove(baseStatsLoader);
    }

    private void cancelPending() {
        // Removing through the iterator cancels and drops each loader in one pass without a
        // ConcurrentModificationException.
        Iterator<BaseStatsLoader> itr = pendingRequests.iterator();
        while (itr.hasNext()) {
            itr.next().cancel();
            itr.remove();
        }
    }

    private boolean isPreferenceEnabled() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased).booleanValue();
    }

    // an empty key set means every request is allowed
    private boolean isAllowed(AdvancedStatsDataRequest request) {
        return allowedKeys.isEmpty() || allowedKeys.contains(request);
    }

    @Override
    public void execute() {
        onRefresh();
    }

    @Override
    public void addListener(BackupCallback listener) {
        listeners.add(listener);
    }

    @Override
    public void onPremiumChanged(boolean updated) {
        onRefresh();
    }

    @Override
    public void removeListener(BackupCallback listener) {
        listeners.remove(listener);
        // With no listener left, no one can receive results, so outstanding loads are cancelled.
        if (listeners.isEmpty()) {
            cancelPending();
        }
    }

    @Override
    public void onStartup() {
        // At startup, this object reports itself to the entry module as a finished step.
        Modules.getInstance().getEntryModule().onStepFinished(this);
    }

    @Override
    public void onItemsLoaded(List<AdvancedStatsDataRequest> list) {
        // Loaders from a previous request list are cancelled before allowedKeys is replaced by the
        // new list.
        cancelPending();
        setAllowedKeys(list);

        for (final AdvancedStatsDataRequest request : list) {
            // A request whose validate() returns true is logged as an IllegalStateException and
            // skipped, so no chart is delivered for it.
            if (request.validate()) {
                AppLogger.logError(new IllegalStateException("Data request is in invalid state!"));
                continue;
            }

            final ChartType type = request.getRequestType();
            // Period-based charts without the pro preference get the type's own chart from
            // getChart instead of a load; nothing is cached for them.
            if (type.isPeriodBased() && !isPreferenceEnabled()) {
                notifyIfAllowed(request, type.getChart(context));
                continue;
            }

            BaseChartData cachedChart = cache.get(request);
            if (cachedChart != null) {
                // A cache hit is stored again, which refreshes its eviction position and delivers
                // it immediately.
                updateCache(request, cachedChart);
                continue;
            }

            final BaseStatsLoader baseStatsLoader = type.createChart();
            // The loader is registered before load starts, so a cancelPending run during the load
            // can still reach it.
            addPending(baseStatsLoader);
            baseStatsLoader.load(request, new BaseStatsLoader.LoaderCallback() {
                @Override
                public void onError() {
                    removePending(baseStatsLoader);
                    // A failed load caches BaseChartData.EMPTY. A later onItemsLoaded for the same
                    // request then replays EMPTY until a refresh clears the cache.
                    updateCache(request, BaseChartData.EMPTY);
                }

                @Override
                public void onLoaded(Object result) {
                    removePending(baseStatsLoader);
                    if (result instanceof BaseChartData) {
                        updateCache(request, (BaseChartData) result);
                    } else {
                        updateCache(request, BaseChartData.EMPTY);
                        // A result that is not a BaseChartData is cached as EMPTY, and a
                        // ClassCastException is logged.
                        AppLogger.logError(new ClassCastException());
                    }
                }

                @Override
                public void onEmpty(BaseChartData data) {
                    removePending(baseStatsLoader);
                    updateCache(request, data);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Only the cache is cleared; pending loaders, allowed keys and listeners stay as they are.
        this.cache.clear();
    }

    @Override
    public void onPremiumStateChanged() {
        onRefresh();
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
    public void onStartupDelayed() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.destroy(this);
    }
}
