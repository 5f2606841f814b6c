package net.syravo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/** Confirming the restore dialog restores the last backup. */
final class RestoreDialogListener implements MaterialDialog.SingleButtonCallback {

    private final BackupAndRestoreActivity activity;

    RestoreDialogListener(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.restoreFromFile(activity.lastBackup.getId());
    }
}
