package net.syravo;

import android.view.View;

/** The buy button of the remove-ads screen starts the purchase of the ad-free product. */
final class BuyAdFreeClickListener implements View.OnClickListener {

    private final RemoveAdsActivity activity;

    BuyAdFreeClickListener(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // billingProcessor is null when the billing service was unavailable.
        if (activity.billingProcessor != null) {
            activity.billingProcessor.purchase(activity, activity.adFreeSku());
        }
    }
}
