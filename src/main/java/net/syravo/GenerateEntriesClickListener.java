package net.syravo;

import android.view.View;

/**
 * Debug menu button: fills the diary with random day entries.
 */
class GenerateEntriesClickListener implements View.OnClickListener {
    final DebugActivity activity;

    GenerateEntriesClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.generateRandomDayEntries();
    }
}
