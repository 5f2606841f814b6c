package net.syravo;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/** The yearly stats banner shows only once an ad has loaded. */
final class AdLoadListener extends AdListener {

    private final YearlyStatsActivity activity;

    AdLoadListener(YearlyStatsActivity activity) {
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
