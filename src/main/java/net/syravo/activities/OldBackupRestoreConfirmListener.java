package net.syravo.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The user confirmed restoring on the older backup screen: restores its last backup.
 */
class OldBackupRestoreConfirmListener implements MaterialDialog.SingleButtonCallback {
    final BackupAndRestoreActivity activity;

    OldBackupRestoreConfirmListener(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.restoreBackup(activity.lastBackup.getId());
    }
}
