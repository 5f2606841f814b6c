package unnamed;

/**
 * Fails a view binding whose layout lacks a required view: throws a NullPointerException with the
 * message.
 */
public final class BindingErrors {

    private BindingErrors() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
