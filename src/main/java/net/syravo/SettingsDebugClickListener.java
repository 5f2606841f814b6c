package net.syravo;

import android.content.Intent;
import android.view.View;

/** The debug button opens the debug menu. */
final class SettingsDebugClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    SettingsDebugClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DebugActivity.class));
    }
}
