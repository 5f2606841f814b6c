package net.syravo.activities;

import android.content.Intent;
import android.view.View;

/**
 * The debug button of the older settings screen: opens the debug screen.
 */
class DebugClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    DebugClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, net.syravo.DebugActivity.class));
    }
}
