/*
 * Checked exception with no message or cause of its own.
 */
package net.syravo.data.exceptions;

public class NotAWordException extends Exception {
    public NotAWordException() {
    }
}
