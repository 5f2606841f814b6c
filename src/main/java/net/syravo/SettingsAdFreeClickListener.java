package net.syravo;

import android.content.Intent;
import android.view.View;

/** The ad-free item opens the remove-ads screen. */
final class SettingsAdFreeClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    SettingsAdFreeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RemoveAdsActivity.class));
    }
}
