package net.syravo.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The user kept the last backup: closes the dialog, nothing is uploaded.
 */
class OverrideDialogNegativeListener implements MaterialDialog.SingleButtonCallback {
    final BackupAndRestoreActivity activity;

    OverrideDialogNegativeListener(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
