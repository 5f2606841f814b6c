package net.syravo.activities;

import android.view.View;

/**
 * The restore button of the older backup screen: asks to confirm.
 */
class RestoreClickListener implements View.OnClickListener {
    final BackupAndRestoreActivity activity;

    RestoreClickListener(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRestoreDialog();
    }
}
