/*
 * Takes the result of a backup upload and writes it back into the older backup screen's fields,
 * toast and state.
 */
package net.syravo.activities;

import org.json.JSONObject;

import net.syravo.R;
import net.syravo.data.Backup;
import net.syravo.managers.DriveService;

/**
 * After an upload from the older backup screen: the new file becomes the last backup.
 */
class BackupUploadCallback implements DriveService.UploadCallback {
    final BackupAndRestoreActivity activity;
    final JSONObject json;

    BackupUploadCallback(BackupAndRestoreActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void onUploaded(Backup backup) {
        // The uploaded backup becomes the screen's last backup and is marked loaded, just as a
        // fetched one is.
        activity.lastBackup = backup;
        activity.backupLoaded = true;
        activity.showToast(activity.getString(R.string.backup_creation_success_toast));
        activity.updateState(BackupState.NORMAL);
    }

    @Override
    public void onError(Exception e) {
        // A failed upload also returns to NORMAL rather than FATAL_ERROR, so the screen shows its
        // buttons again and the upload can be retried.
        activity.showToast(activity.getString(R.string.error_occurred_check_connectivity_and_try_again_later));
        activity.updateState(BackupState.NORMAL);
    }
}
