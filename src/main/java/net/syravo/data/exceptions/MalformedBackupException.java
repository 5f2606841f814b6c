/*
 * Checked exception whose message text is passed straight to Exception.
 */
package net.syravo.data.exceptions;

public class MalformedBackupException extends Exception {
    public MalformedBackupException(String text) {
        super(text);
    }
}
