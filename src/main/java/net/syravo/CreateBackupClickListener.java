package net.syravo;

import android.view.View;

import net.syravo.backup.BackupFile;
import net.syravo.data.Backup;
import net.syravo.managers.DriveService;
import net.syravo.managers.ManagerProvider;
import net.syravo.managers.RestoreService;
import net.syravo.presenter.DriveBackupStorage;
import net.syravo.presenter.Modules;

/**
 * The backup button writes all data as backup JSON (the current backup storage) and puts it in
 * the cloud as the old backup file; the screen then shows it as the last backup.
 */
final class CreateBackupClickListener implements View.OnClickListener {

    private final BackupAndRestoreActivity activity;

    CreateBackupClickListener(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showState(BackupState.LOADING);
        DriveBackupStorage storage = Modules.getInstance().getSearchModule();
        storage.downloadBackup(new DriveBackupStorage.DownloadCallback() {
            @Override
            public void onSuccess(BackupFile backupFile) {
                net.syravo.data.BackupFile file = new net.syravo.data.BackupFile(
                        RestoreService.BACKUP_FILE_NAME, "application/json", backupFile.getBody());
                ManagerProvider.getInstance().getDriveService().uploadFile(file, activity, new DriveService.UploadCallback() {
                    @Override
                    public void onUploaded(Backup backup) {
                        activity.lastBackup = backup;
                        activity.isBackupLoaded = true;
                        activity.showToast(activity.getString(R.string.backup_created));
                        activity.showState(BackupState.NORMAL);
                    }

                    @Override
                    public void onError(Exception e) {
                        activity.showState(BackupState.FATAL_ERROR);
                    }
                });
            }

            @Override
            public void onError(Exception exception) {
                activity.showState(BackupState.FATAL_ERROR);
            }
        }, false);
    }
}
