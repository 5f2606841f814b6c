package net.syravo.activities;

import android.content.Intent;
import android.view.View;

/**
 * The about item of the older settings screen: opens About.
 */
class AboutClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    AboutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
