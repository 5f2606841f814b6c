package net.syravo.activities;

/**
 * What BackupAndRestoreActivity shows: loading, its buttons, an error, no connection, or a running restore.
 */
enum BackupState {
    LOADING,
    NORMAL,
    FATAL_ERROR,
    NO_CONNECTIVITY,
    RESTORE_IN_PROGRESS
}
