/*
 * Holds success and pending flags plus an optional message and data object. The two-flag
 * constructor leaves message and data null, while the message constructor always sets both flags
 * to true.
 */
package net.syravo.model.purchases;

public class PurchaseResult {
    private boolean success;
    private boolean pending;
    private String message;
    private Object data;

    public PurchaseResult(boolean success, boolean pending) {
        this.success = success;
        this.pending = pending;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isPending() {
        return pending;
    }

    public PurchaseResult(String message, Object data) {
        this.success = true;
        this.pending = true;
        this.message = message;
        this.data = data;
    }
}
