/*
 * Receives the outcome of a restore started on BackupAndRestoreActivity and shows a matching
 * success or error toast.
 */
package net.syravo.activities;

import net.syravo.R;
import net.syravo.managers.DriveOperationListener;

/**
 * Shows how a restore started on BackupAndRestoreActivity ended.
 */
class RestoreOperationListener implements DriveOperationListener {
    final BackupAndRestoreActivity activity;

    RestoreOperationListener(BackupAndRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperationSucceeded() {
        activity.showToast(activity.getString(R.string.backup_restore_success_toast));
        // Both outcomes return the screen to NORMAL, so it recovers after a failure as well as a
        // success. The exception itself is not shown.
        activity.updateState(BackupState.NORMAL);
    }

    @Override
    public void onOperationFailed(Exception e) {
        activity.showToast(activity.getString(R.string.backup_restore_error_toast));
        activity.updateState(BackupState.NORMAL);
    }
}
