/*
 * Stages of a backup restore, each holding the string resource id of its progress message.
 */
package net.syravo.data.backup;

import net.syravo.R;

public enum BackupProgressType {
    RESTORING_ENTITIES(R.string.restoring_data),
    IMPORTING_ENTRIES(R.string.importing_entries),
    FINALIZING(R.string.finalizing);

    public final int messageResId;

    BackupProgressType(int messageResId) {
        this.messageResId = messageResId;
    }

}
