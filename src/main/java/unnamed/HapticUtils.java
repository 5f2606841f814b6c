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
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }
}
