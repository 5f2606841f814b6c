package unnamed;

/**
 * Failures that must not go unnoticed.
 */
public final class Errors {

    private Errors() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
