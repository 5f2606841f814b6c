package unnamed;

import android.util.Log;

/**
 * Logs an exception that the code recovers from.
 */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void logException(Throwable e) {
        Log.w("Syravo", e);
    }
}
