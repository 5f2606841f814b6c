package net.syravo.activities;

import d.a.a.b_2;
import d.a.a.f_2;

import net.syravo.model.TimeSpan;
import net.syravo.presenter.Modules;

/**
 * Handler for the restore confirmation. Its fields are package-private because
 * StorageCheckListener reads them.
 */
class RestoreConfirmListener implements f_2.m {
    final RestoreBackupActivity activity;
    final TimeSpan backup;

    RestoreConfirmListener(RestoreBackupActivity activity, TimeSpan backup) {
        this.activity = activity;
        this.backup = backup;
    }

    @Override
    public void a(f_2 dialog, b_2 which) {
        // The entry count is fetched first. StorageCheckListener then either warns or restores.
        Modules.getInstance().getEntryModule().getEntriesCount(new StorageCheckListener(this));
    }
}
