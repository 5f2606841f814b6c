package net.syravo;

import android.view.View;

/** The restore button asks whether to restore the last backup. */
final class RestoreBackupClickListener implements View.OnClickListener {

    private final BackupAndRestoreActivity activity;

    RestoreBackupClickListener(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRestoreDialog();
    }
}
