/*
 * Receives the local entry count and chooses the restore path: a warning dialog first when the
 * backup has fewer entries than the database, otherwise a direct restore.
 */
package net.syravo.activities;

import net.syravo.callback.ValueListener;

class StorageCheckListener implements ValueListener<Integer> {
    final RestoreConfirmListener confirmListener;

    StorageCheckListener(RestoreConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onValue(Integer entriesInDatabase) {
        // Ask first when the backup holds fewer entries than the database
        if (entriesInDatabase > confirmListener.backup.getCount()) {
            // For example, 120 local entries against a 100-entry backup opens the warning dialog.
            // A null count would fail when unboxed for the comparison.
            confirmListener.activity.askToFreeSpaceOrRestore(confirmListener.backup);
        } else {
            // Equal counts, such as 100 and 100, and larger backups restore without asking.
            confirmListener.activity.restoreBackup(confirmListener.backup);
        }
    }
}
