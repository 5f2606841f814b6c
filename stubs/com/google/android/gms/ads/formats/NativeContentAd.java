// Stand-in for Google Mobile Ads (play-services-ads), which cannot run here: it loads no ad. Every load
// ends in onAdFailedToLoad(ERROR_CODE_NO_FILL). Only the members this app calls.
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract NativeAd.Image getLogo();

    public abstract CharSequence getAdvertiser();
}
