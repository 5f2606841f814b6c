package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * A short tick of haptic feedback, as when a scale bar moves to the next value.
 */
public final class VibrationHelper {

    private VibrationHelper() {
    }

    public static void vibrate(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }
}
