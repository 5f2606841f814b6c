package net.syravo.data.exceptions;

/**
 * Thrown when the user tries to import a backup made in a newer app version.
 */
public class BackupFromNewerAppException extends Exception {
}
