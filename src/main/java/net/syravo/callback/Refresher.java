package net.syravo.callback;

/**
 * Callback odswiezajacy UI
 *
 */
public interface Refresher {
    /**
     * Takes no data; the implementer reloads what it shows.
     */
    void refresh();
}
