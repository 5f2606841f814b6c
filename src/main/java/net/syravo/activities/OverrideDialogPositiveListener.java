package net.syravo.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONObject;

/**
 * The user agreed to replace the last backup with the smaller one: uploads it.
 */
class OverrideDialogPositiveListener implements MaterialDialog.SingleButtonCallback {
    final BackupAndRestoreActivity activity;
    final JSONObject json;

    OverrideDialogPositiveListener(BackupAndRestoreActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.updateState(BackupState.LOADING);
        activity.uploadBackup(json);
    }
}
