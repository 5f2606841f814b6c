// Stand-in for Google Mobile Ads (play-services-ads), which cannot run here: it loads no ad. Every load
// ends in onAdFailedToLoad(ERROR_CODE_NO_FILL). Only the members this app calls.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds the views an ad's assets go to. */
public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void destroy() {
        nativeAd = null;
    }

    public final View getHeadlineView() {
        return headlineView;
    }

    public final void setHeadlineView(View view) {
        headlineView = view;
    }

    public final View getBodyView() {
        return bodyView;
    }

    public final void setBodyView(View view) {
        bodyView = view;
    }

    public final View getCallToActionView() {
        return callToActionView;
    }

    public final void setCallToActionView(View view) {
        callToActionView = view;
    }

    public final MediaView getMediaView() {
        return mediaView;
    }

    public final void setMediaView(MediaView view) {
        mediaView = view;
    }
}
