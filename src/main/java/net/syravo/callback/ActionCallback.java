package net.syravo.callback;

/**
 * Callback to perform action
 *
 */
public interface ActionCallback {
    /**
     * Takes no arguments and returns nothing.
     */
    void perform();
}
