package net.syravo;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/** The main screen's banner shows only once an ad has loaded. */
final class OverviewAdListener extends AdListener {

    private final OverviewActivity activity;

    OverviewAdListener(OverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adView.setVisibility(View.GONE);
    }
}
