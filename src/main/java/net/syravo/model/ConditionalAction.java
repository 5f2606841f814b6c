/*
 * Bundles an integer code with a condition that is checked on demand and an optional callback.
 * Callers check isAllowed and then read the code or run the callback.
 */
package net.syravo.model;

public class ConditionalAction {
    private int code;
    private Condition condition;
    private Callback callback;

    public ConditionalAction(int code, Condition condition, Callback callback) {
        this.code = code;
        this.condition = condition;
        this.callback = callback;
    }

    /**
     * A null callback is skipped, so an action built with the two-argument constructor does
     * nothing here.
     */
    public void runCallback() {
        if (callback != null) {
            callback.run();
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * Calls the condition afresh on each call, so the answer can change between calls. A null
     * condition throws NullPointerException.
     */
    public boolean isAllowed() {
        return condition.check();
    }

    public ConditionalAction(int code, Condition condition) {
        this(code, condition, null);
    }

    public interface Condition {
        boolean check();
    }

    public interface Callback {
        void run();
    }
}
