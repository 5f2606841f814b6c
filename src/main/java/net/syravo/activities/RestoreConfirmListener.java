/*
 * Handles the positive button of the restore confirmation dialog. It asks the entry module for the
 * number of local entries and passes the count to a StorageCheckListener, which reads the activity
 * and backup stored here.
 */
package net.syravo.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.model.TimeSpan;
import net.syravo.presenter.Modules;

class RestoreConfirmListener implements MaterialDialog.SingleButtonCallback {
    final RestoreBackupActivity activity;
    final TimeSpan backup;

    RestoreConfirmListener(RestoreBackupActivity activity, TimeSpan backup) {
        this.activity = activity;
        this.backup = backup;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Modules.getInstance().getEntryModule().countEntries(new StorageCheckListener(this));
    }
}
