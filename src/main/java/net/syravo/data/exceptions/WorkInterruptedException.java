package net.syravo.data.exceptions;

/**
 * Thrown to indicate that work was interrupted.
 */
public class WorkInterruptedException extends Exception {
    public WorkInterruptedException(String message) {
        // The message is passed to Exception unchanged and returned by getMessage().
        super(message);
    }
}
