package net.syravo.managers;

import net.syravo.data.Backup;
import net.syravo.presenter.DriveBackupStorage;
import net.syravo.presenter.Modules;

/**
 * Restores the older backup screen's cloud backup: downloads the file and hands its JSON to the
 * current backup storage, which replaces the data. One restore runs at a time and outlives the
 * screen that started it; the screen attaches its listener again when it comes back.
 */
public class RestoreService {

    /** The name of the file the older backup screen keeps its backup in. */
    public static final String BACKUP_FILE_NAME = "syravo_backup_file_old.json";

    private boolean restoreInProgress;
    private DriveOperationListener operationListener;

    public boolean isRestoreInProgress() {
        return restoreInProgress;
    }

    public void setOperationListener(DriveOperationListener listener) {
        operationListener = listener;
    }

    /** Reads the newest backup (null when there is none). */
    public void fetchBackupData(DriveService.DownloadCallback callback) {
        ManagerProvider.getInstance().getDriveService().downloadFile(BACKUP_FILE_NAME, null, callback);
    }

    /** Restores the backup with the Drive file id; the listener hears how it ended. */
    public void restore(String id, DriveOperationListener listener) {
        operationListener = listener;
        restoreInProgress = true;
        ManagerProvider.getInstance().getDriveService().downloadFileById(id, new DriveService.DownloadCallback() {
            @Override
            public void onDownloaded(Backup backup) {
                if (backup == null) {
                    finish(new IllegalStateException("Backup not found: " + id));
                    return;
                }
                DriveBackupStorage storage = Modules.getInstance().getSearchModule();
                storage.uploadBackup(backup.getContent(), new DriveBackupStorage.UploadCallback() {
                    @Override
                    public void onSuccess() {
                        finish(null);
                    }

                    @Override
                    public void onError(Exception exception) {
                        finish(exception);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                finish(e);
            }
        });
    }

    private void finish(Exception error) {
        restoreInProgress = false;
        if (operationListener != null) {
            if (error == null) {
                operationListener.onOperationSucceeded();
            } else {
                operationListener.onOperationFailed(error);
            }
        }
    }
}
