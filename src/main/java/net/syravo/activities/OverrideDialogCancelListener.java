package net.syravo.activities;

import android.content.DialogInterface;

/**
 * The override dialog was cancelled: the screen shows its buttons again, nothing is uploaded.
 */
class OverrideDialogCancelListener implements DialogInterface.OnCancelListener {
    final BackupAndRestoreActivity activity;

    OverrideDialogCancelListener(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.updateState(BackupState.NORMAL);
    }
}
