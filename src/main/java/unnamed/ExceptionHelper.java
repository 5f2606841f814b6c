package unnamed;

/**
 * Fails a view binding whose layout lacks a required view: throws a NullPointerException with the
 * message.
 */
public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
