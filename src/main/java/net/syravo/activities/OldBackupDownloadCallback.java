package net.syravo.activities;

/**
 * Takes the old backup file read after connecting as the screen's last backup, as BackupFetchCallback does.
 */
class OldBackupDownloadCallback extends BackupFetchCallback {

    OldBackupDownloadCallback(BackupAndRestoreActivity activity) {
        super(activity);
    }
}
