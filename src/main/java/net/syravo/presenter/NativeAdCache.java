/*
 * Caches one native ad per ad unit id and hands it to listeners once it is loaded. loadAd either
 * delivers a valid cached ad at once, or registers the listener and, if no load is in flight,
 * schedules one. A scheduled load is posted to a Handler, builds its AdLoader on the AsyncTask
 * thread pool, and starts the request in onPostExecute. onAdLoaded stores the ad, stamps its load
 * time, then notifies and forgets every listener of that unit. An ad older than an hour is
 * destroyed and replaced on the next request, a failed load removes its entry so a later request
 * retries, and requests are refused and logged unless AdUtils.isPreAndroid10 holds.
 */
package net.syravo.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.model2.Pair2;
import net.syravo.util.AdUtils;
import net.syravo.util.AppLogger;

public class NativeAdCache implements AdCache {

    // ==============================
    // Statics
    // ==============================

    private static int[] adUnitIds = new int[]{
            R.string.ad_unit_id_native_entries,
            R.string.ad_unit_id_native_stats_fragment
    };

    // ==============================
    // Variables
    // ==============================

    private Handler handler;
    private Context context;
    /**
     * Holds an entry for a unit from the moment its load is scheduled until the load fails or the
     * ad expires and is replaced.
     */
    private Map<String, CachedAd> cachedAds;
    /**
     * Listeners waiting for a unit's next load. The whole set is removed when that load succeeds,
     * so each registration is notified at most once.
     */
    private Map<String, Set<AdCacheListener>> listenersByAdUnit;
    /**
     * Set only here, so scheduleLoad's one-second delay counts from construction: a load asked for
     * 300 ms after construction waits 700 ms, while any load after the first second starts at
     * once.
     */
    private long lastLoadTime;

    // ==============================
    // Constructor
    // ==============================

    public NativeAdCache(Context context) {
        this.context = context;
        this.cachedAds = new HashMap<>();
        this.listenersByAdUnit = new HashMap<>();
        this.lastLoadTime = System.currentTimeMillis();
        this.handler = new Handler();
    }

    // ==============================
    // Logic
    // ==============================

    private AdLoader buildAdLoader(String adUnitId, CachedAd cachedAd) {
        // Both format callbacks pass the same CachedAd to onAdLoaded, so whichever format the
        // request returns fills that entry.
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                onAdLoaded(adUnitId, cachedAd, appInstallAd);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                onAdLoaded(adUnitId, cachedAd, contentAd);
            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Delete, so it can be reloaded next time
                cachedAds.remove(adUnitId);
            }
        });

        return builder.build();
    }

    private void destroyAd(CachedAd cachedAd) {
        // Only the two native formats this cache loads are destroyed; a null ad, as in an entry
        // still loading, is skipped.
        if (cachedAd.ad != null) {
            if (cachedAd.ad instanceof NativeAppInstallAd) {
                ((NativeAppInstallAd) cachedAd.ad).destroy();
            } else if (cachedAd.ad instanceof NativeContentAd) {
                ((NativeContentAd) cachedAd.ad).destroy();
            }
        }
    }

    private boolean isAdExpired(CachedAd cachedAd) {
        // 3600 * 1000 ms is one hour, so an ad loaded at time t counts as expired from t +
        // 3,600,001 ms. An entry still loading has loadedAt 0 and would read as expired, which is
        // why callers check isLoading first.
        return cachedAd.loadedAt + 3600 * 1000 < System.currentTimeMillis();
    }

    private boolean isAdValid(CachedAd cachedAd) {
        return cachedAd != null && !cachedAd.isLoading && !isAdExpired(cachedAd);
    }

    private void notifyListeners(String adUnitId, CachedAd cachedAd) {
        // Removing the set before iterating means listeners that register later wait for the next
        // load instead of being notified twice.
        Set<AdCacheListener> listeners = listenersByAdUnit.remove(adUnitId);
        if (listeners != null) {
            for (AdCacheListener listener : listeners) {
                notifyListener(cachedAd, listener);
            }
        }
    }

    private void notifyListener(CachedAd cachedAd, AdCacheListener listener) {
        // A null listener comes from loadDefaultAds preloading and is skipped.
        if (listener != null) {
            if (cachedAd.ad instanceof NativeAppInstallAd) {
                listener.onAppInstallAdLoaded((NativeAppInstallAd) cachedAd.ad);
            } else if (cachedAd.ad instanceof NativeContentAd) {
                listener.onContentAdLoaded((NativeContentAd) cachedAd.ad);
            }
        }
    }

    private void showAd(AdLoader adLoader) {
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void onAdLoaded(String adUnitId, CachedAd cachedAd, NativeAd ad) {
        cachedAd.ad = ad;
        cachedAd.isLoading = false;
        cachedAd.loadedAt = System.currentTimeMillis();

        notifyListeners(adUnitId, cachedAd);
    }

    private void scheduleLoad(String adUnitId) {
        // The placeholder is stored before the delay, so repeated loadAd calls see isLoading and
        // only join the waiting listeners instead of scheduling again.
        final CachedAd cachedAd = new CachedAd();
        cachedAd.isLoading = true;

        cachedAds.put(adUnitId, cachedAd);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Pair2<String, CachedAd> pair = new Pair2<>(adUnitId, cachedAd);
                new LoadAdTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pair);
            }
        }, Math.max(0, lastLoadTime + 1000 - System.currentTimeMillis()));
    }

    private void loadDefaultAds() {
        for (int adUnitId : adUnitIds) {
            loadAd(context.getString(adUnitId), null);
        }
    }

    private void addListener(String adUnitId, AdCacheListener listener) {
        // A null listener is not stored, and a HashSet keeps one registration per equal listener.
        if (listener != null) {
            Set<AdCacheListener> listeners = listenersByAdUnit.get(adUnitId);

            if (listeners == null) {
                listeners = new HashSet<>();
            }

            listeners.add(listener);
            this.listenersByAdUnit.put(adUnitId, listeners);
        }
    }

    @Override
    public void removeListener(String adUnitId, AdCacheListener listener) {
        // An emptied set stays in the map; the next successful load removes it.
        Set<AdCacheListener> listeners = listenersByAdUnit.get(adUnitId);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void initialize() {
        // Preloads the default units only when the pro version has not been purchased.
        if (AdUtils.isPreAndroid10() && !AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
            loadDefaultAds();
        }
    }

    @Override
    public void loadAd(String adUnitId, AdCacheListener listener) {
        if (!AdUtils.isPreAndroid10()) {
            AppLogger.logRuntimeError(new RuntimeException("Ads are not allowed and this call should not happen!"));
            return;
        }

        CachedAd cachedAd = cachedAds.get(adUnitId);

        if (isAdValid(cachedAd)) {
            // Ad is ready, notify the listener
            notifyListener(cachedAd, listener);
        } else {
            // If it does not exist or is not loaded, we will add listener
            addListener(adUnitId, listener);

            boolean shouldLoad = false;

            // While an entry is still loading, the listener has only joined the waiting set and no
            // second load is scheduled.
            if (cachedAd != null) {
                if (!cachedAd.isLoading) {
                    // Load a new one only when the cached one has expired
                    shouldLoad = isAdExpired(cachedAd);

                    if (shouldLoad) {
                        // Destroy old ad
                        destroyAd(cachedAd);

                        // Remove as it's expired
                        cachedAds.remove(adUnitId);
                    }
                }
            } else {
                // We should load
                shouldLoad = true;
            }

            if (shouldLoad) {
                scheduleLoad(adUnitId);
            }
        }
    }

    // ==============================
    // Async task
    // ==============================

    @SuppressLint("StaticFieldLeak")
    private class LoadAdTask extends AsyncTask<Pair2<String, CachedAd>, Void, AdLoader> {

        @Override
        protected AdLoader doInBackground(Pair2<String, CachedAd>[] params) {
            // Only the AdLoader is built off the main thread; the request itself starts in
            // onPostExecute.
            String adUnitId = params[0].first;
            CachedAd cachePair = params[0].second;
            return buildAdLoader(adUnitId, cachePair);
        }

        @Override
        protected void onPostExecute(AdLoader adLoader) {
            showAd(adLoader);
        }
    }

    /**
     * ad stays null and loadedAt 0 until onAdLoaded fills them; isLoading is true from
     * scheduleLoad until then.
     */
    private static class CachedAd {
        long loadedAt;
        boolean isLoading;
        NativeAd ad;
    }

}
