package net.syravo.managers;

/**
 * Told how a Drive operation of the older backup screens (a restore) ended.
 */
public interface DriveOperationListener {

    void onOperationSucceeded();

    void onOperationFailed(Exception e);
}
