package unnamed;

/**
 * Fails a view binding whose layout lacks a required view: throws a NullPointerException with the
 * message.
 */
public final class ViewErrorLogger {

    private ViewErrorLogger() {
    }

    public static void log(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void reportMissingView(String message) {
        throw new NullPointerException(message);
    }
}
