package net.syravo.activities;

import net.syravo.data.Backup;
import net.syravo.managers.DriveService;

/**
 * Shows the backup found in the cloud (or none) on the older backup screen.
 */
class BackupFetchCallback implements DriveService.DownloadCallback {
    final BackupAndRestoreActivity activity;

    BackupFetchCallback(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(Backup backup) {
        activity.lastBackup = backup;
        activity.backupLoaded = true;
        activity.updateState(BackupState.NORMAL);
    }

    @Override
    public void onError(Exception e) {
        activity.updateState(BackupState.FATAL_ERROR);
    }
}
