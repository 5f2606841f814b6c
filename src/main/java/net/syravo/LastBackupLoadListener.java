package net.syravo;

import net.syravo.data.Backup;
import net.syravo.managers.DriveService;

/** Keeps the newest cloud backup (or none) on the backup screen and shows it. */
class LastBackupLoadListener implements DriveService.DownloadCallback {

    private final BackupAndRestoreActivity activity;

    LastBackupLoadListener(BackupAndRestoreActivity activity) {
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
