package net.syravo.managers;

import net.syravo.presenter.DialogView;
import net.syravo.presenter.Modules;

/**
 * The old-version backup manager: backups run through the current automatic backup module
 * (DialogView, AutoBackupController); the cloud backup of the old backup screen is read and
 * restored by the RestoreService.
 */
public class BackupManager {

    /** Starts a backup now (when automatic backups are on), for example after a purchase. */
    public void requestBackup() {
        Modules.getModule(DialogView.class).startBackupIfDue(true, true);
    }

    public boolean isRestoreInProgress() {
        return restoreService().isRestoreInProgress();
    }

    /** The listener that hears how the running restore ends (null to detach a screen). */
    public void setListener(BackupListener listener) {
        restoreService().setOperationListener(listener);
    }

    public void restoreFromFile(String driveFileId, BackupListener listener) {
        restoreService().restore(driveFileId, listener);
    }

    /** Reads the newest cloud backup (null when there is none). */
    public void fetchLastBackup(DriveService.DownloadCallback callback) {
        restoreService().fetchBackupData(callback);
    }

    private static RestoreService restoreService() {
        return ManagerProvider.getInstance().getRestoreService();
    }
}
