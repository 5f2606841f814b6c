/*
 * Declares a cache of native ads keyed by ad unit id. A listener given to loadAd receives either
 * an app-install or a content ad.
 */
package net.syravo.presenter;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public interface AdCache {

    interface AdCacheListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);

        void onContentAdLoaded(NativeContentAd ad);
    }

    void removeListener(String adUnitId, AdCacheListener listener);

    void initialize();

    void loadAd(String adUnitId, AdCacheListener listener);

}
