package net.syravo.managers;

/** Told how a restore of the old backup screen ended (see DriveOperationListener). */
public interface BackupListener extends DriveOperationListener {
}
