package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Short haptic feedback.
 */
public final class HapticUtils {

    private HapticUtils() {
    }

    /** A light tick, as when a scroll label changes. */
    public static void tick(View view) {
        if (net.syravo.AppPreferences.getValue(net.syravo.AppPreferences.HAPTICS)) { // the secondary settings' switch
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
    }
}
