package net.syravo.callback;

/**
 * Callback, ktory nie oczekuje odpowiedzi od operacji, wykonuje tylko pewne akcje
 *
 */
public interface VoidCallback {
    /**
     * Runs the action; there is no result and no error path.
     */
    void run();
}
