/*
 * A click listener that passes each tap on to the debug screen's showRatingDialog, using the
 * DebugActivity it was built with.
 */
package net.syravo;

import android.view.View;

/**
 * Debug menu button: shows the rating dialog.
 */
class ShowRatingDialogClickListener implements View.OnClickListener {
    final DebugActivity activity;

    ShowRatingDialogClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRatingDialog();
    }
}
