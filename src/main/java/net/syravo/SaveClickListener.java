package net.syravo;

import android.view.View;

/** The save button of the entry edit form saves the entry. */
final class SaveClickListener implements View.OnClickListener {

    private final EditDayEntryActivity activity;

    SaveClickListener(EditDayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSaveClicked();
    }
}
