package net.syravo;

import android.view.View;

/**
 * Debug menu button "show ads": tied to DebugActivity's empty action, so it does nothing.
 */
class ShowAdsClickListener implements View.OnClickListener {
    final DebugActivity activity;

    ShowAdsClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyAction();
    }
}
