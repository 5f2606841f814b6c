/*
 * Describes why an operation failed, as a status code, a fixed message or a caught exception, with
 * -999 as the code when there is none. Code-based reasons take their message from
 * ConnectionStatusNames.statusCodeToString. Exception-based ones leave the message null and derive
 * it each time it is asked for. getMessage and toString return the same text.
 */
package net.syravo.g.errors;

import java.util.Objects;

import net.syravo.util.ConnectionStatusNames;

public class FailureReason {
    public static final FailureReason CONNECTION_ISSUES = new FailureReason("Connection issues.");
    public static final FailureReason PLAY_SERVICES_ISSUES = new FailureReason("Issues with Play Services.");
    public static final FailureReason CODE_BASED = new FailureReason(4);

    private int code;
    private String message;
    private Exception cause;

    private FailureReason(int code, String message, Exception cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    // -999 marks reasons that carry no status code
    private FailureReason(String message) {
        this(-999, message, null);
    }

    public FailureReason(int code) {
        this(code, ConnectionStatusNames.statusCodeToString(code), null);
    }

    public FailureReason(Exception cause) {
        this(-999, null, cause);
    }

    public Exception getCause() {
        return cause;
    }

    /**
     * Falls back in order: the stored message, then the cause's message, then the cause's simple
     * class name, then "Unknown". For example, an exception created with no message yields its
     * class name.
     */
    public String getMessage() {
        if (message != null) {
            return message;
        } else {
            if (cause != null) {
                return cause.getMessage() != null ? cause.getMessage() : cause.getClass().getSimpleName();
            } else {
                return "Unknown";
            }
        }
    }

    /**
     * Code, message and cause must all match, so two exception-based reasons are equal only when
     * their causes are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FailureReason)) return false;

        FailureReason that = (FailureReason) o;

        if (code != that.code) return false;
        if (!Objects.equals(message, that.message)) return false;
        return Objects.equals(cause, that.cause);
    }

    @Override
    public int hashCode() {
        int result = code;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (cause != null ? cause.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return getMessage();
    }

}
