/*
 * On click, puts the screen into LOADING, fetches a backup file through the search module and
 * parses its body as JSON. It uploads that JSON directly when isBackupNotSmaller holds. Otherwise
 * it returns to NORMAL and shows the override dialog, so the user decides.
 */
package net.syravo.activities;

import android.view.View;

import org.json.JSONObject;

import net.syravo.R;
import net.syravo.backup.BackupFile;
import net.syravo.presenter.DriveBackupStorage;
import net.syravo.presenter.Modules;

/**
 * Builds a backup of the data and uploads it, asking first when it is smaller than the last one.
 */
class CreateBackupClickListener implements View.OnClickListener {
    final BackupAndRestoreActivity activity;

    CreateBackupClickListener(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateState(BackupState.LOADING);
        Modules.getInstance().getSearchModule().downloadBackup(new DriveBackupStorage.DownloadCallback() {
            @Override
            public void onSuccess(BackupFile backupFile) {
                try {
                    JSONObject json = new JSONObject(backupFile.getBody());
                    if (activity.isBackupNotSmaller(json)) {
                        activity.uploadBackup(json);
                    } else {
                        activity.updateState(BackupState.NORMAL);
                        activity.showOverrideDialog(json);
                    }
                } catch (Exception e) {
                    // A JSON parse error or any exception thrown by the activity calls is handled
                    // like a failed download: a toast, then NORMAL state.
                    onError(e);
                }
            }

            @Override
            public void onError(Exception exception) {
                activity.showToast(activity.getString(R.string.backup_cannot_be_created));
                activity.updateState(BackupState.NORMAL);
            }
        }, false);
    }
}
