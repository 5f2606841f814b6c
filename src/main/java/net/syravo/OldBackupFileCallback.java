package net.syravo;

/** The old backup file read on connecting becomes the screen's last backup (null: none yet), as LastBackupLoadListener does. */
final class OldBackupFileCallback extends LastBackupLoadListener {

    OldBackupFileCallback(BackupAndRestoreActivity activity) {
        super(activity);
    }
}
