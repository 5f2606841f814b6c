package net.syravo.callback;

/**
 * Prosty callback bez parametrow - jedynie feedback wykonania operacji
 *
 */
public interface SimpleCallback {
    /**
     * Shared do-nothing instance for callers that need no completion feedback.
     */
    SimpleCallback NO_OP = new SimpleCallback() {
        @Override
        public void run() {

        }
    };

    void run();
}
