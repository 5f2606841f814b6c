package net.syravo.activities;

import android.view.View;

import net.syravo.util.PremiumScreenLauncher;

/**
 * The ad-free item of the older settings screen: opens the subscription screen.
 */
class AdFreeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    AdFreeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PremiumScreenLauncher.openSubscriptionScreen(activity, "remove_ads_settings_menu");
    }
}
