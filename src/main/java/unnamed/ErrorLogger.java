package unnamed;

/**
 * Reports errors that do not stop the screen.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(String message) {
        net.syravo.util.AppLogger.logError(message);
    }
}
