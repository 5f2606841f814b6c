package net.syravo;

import android.view.View;

/**
 * The header title of the debug menu acts as the back control.
 */
class DebugHeaderClickListener implements View.OnClickListener {
    final DebugActivity activity;

    DebugHeaderClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
