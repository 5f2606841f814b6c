package net.syravo.n.billing;

/**
 * Restores purchases quietly when the main screen starts, at most once every two minutes.
 */
public interface AutoRestorerContract {

    void autoRestore();
}
