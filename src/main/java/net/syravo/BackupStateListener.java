package net.syravo;

import net.syravo.managers.BackupListener;

/** When a restore ends, the backup screen says so and shows its buttons (or the error) again. */
final class BackupStateListener implements BackupListener {

    private final BackupAndRestoreActivity activity;

    BackupStateListener(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperationSucceeded() {
        activity.showToast(activity.getString(R.string.restore_backup_done));
        activity.showState(BackupState.NORMAL);
    }

    @Override
    public void onOperationFailed(Exception e) {
        activity.showToast(activity.getString(R.string.restore_backup_failed));
        activity.showState(BackupState.FATAL_ERROR);
    }
}
