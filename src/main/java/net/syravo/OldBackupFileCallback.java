package net.syravo;

import net.syravo.data.Backup;
import net.syravo.managers.DriveService;

/** The old backup file read on connecting becomes the screen's last backup (null: none yet). */
final class OldBackupFileCallback implements DriveService.DownloadCallback {

    private final BackupAndRestoreActivity activity;

    OldBackupFileCallback(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(Backup backup) {
        activity.lastBackup = backup;
        activity.isBackupLoaded = true;
        activity.showState(BackupState.NORMAL);
    }

    @Override
    public void onError(Exception e) {
        activity.showState(BackupState.FATAL_ERROR);
    }
}
