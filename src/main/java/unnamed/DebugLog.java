package unnamed;

import net.syravo.util.AppLogger;

/** Reports a state that should not happen. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void error(String message) {
        AppLogger.logRuntimeError(new IllegalStateException(message));
    }
}
