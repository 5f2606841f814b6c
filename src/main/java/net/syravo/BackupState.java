package net.syravo;

/** What the old backup and restore screen shows. */
enum BackupState {
    NORMAL,
    LOADING,
    RESTORE_IN_PROGRESS,
    FATAL_ERROR,
    NO_CONNECTIVITY
}
