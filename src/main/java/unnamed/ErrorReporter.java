package unnamed;

/**
 * Fails a view binding whose layout lacks a required view: throws a NullPointerException with the
 * message. An instance is also the icon set of a premium TagIconSubCategory, told apart by its
 * index.
 */
public final class ErrorReporter implements IconSet {

    public final int index;

    public ErrorReporter(int index) {
        this.index = index;
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void report(RuntimeException exception) {
        throw exception;
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void throwException(String message) {
        throw new NullPointerException(message);
    }
}
