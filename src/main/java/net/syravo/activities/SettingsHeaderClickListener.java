package net.syravo.activities;

import android.view.View;

/**
 * The header of the older settings screen: goes back.
 */
class SettingsHeaderClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsHeaderClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
