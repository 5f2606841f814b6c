package net.syravo;

import android.view.View;

/**
 * Debug menu button: refreshes the pro state from billing (see DebugActivity.makeAppPro).
 */
class MakeAppProClickListener implements View.OnClickListener {
    final DebugActivity activity;

    MakeAppProClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.makeAppPro();
    }
}
