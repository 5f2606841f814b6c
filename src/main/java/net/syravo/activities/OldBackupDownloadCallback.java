package net.syravo.activities;

import net.syravo.data.Backup;
import net.syravo.managers.DriveService;

/**
 * Takes the old backup file read after connecting as the screen's last backup.
 */
class OldBackupDownloadCallback implements DriveService.DownloadCallback {
    final BackupAndRestoreActivity activity;

    OldBackupDownloadCallback(BackupAndRestoreActivity activity) {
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
