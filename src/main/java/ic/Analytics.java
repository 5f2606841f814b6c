package ic;

import android.os.Bundle;

import net.syravo.util.AppLogger;

/**
 * Event logging of the onboarding paywall; events go to {@link AppLogger}.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String name, Bundle params) {
        AppLogger.logEvent(name, params);
    }
}
