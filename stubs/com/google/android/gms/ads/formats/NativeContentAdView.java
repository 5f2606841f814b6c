// Stand-in for Google Mobile Ads (play-services-ads), which cannot run here: it loads no ad. Every load
// ends in onAdFailedToLoad(ERROR_CODE_NO_FILL). Only the members this app calls.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class NativeContentAdView extends NativeAdView {
    private View logoView;
    private View advertiserView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final View getLogoView() {
        return logoView;
    }

    public final void setLogoView(View view) {
        logoView = view;
    }

    public final View getAdvertiserView() {
        return advertiserView;
    }

    public final void setAdvertiserView(View view) {
        advertiserView = view;
    }
}
