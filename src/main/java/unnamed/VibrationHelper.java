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
        if (net.syravo.AppPreferences.getValue(net.syravo.AppPreferences.HAPTICS)) { // the secondary settings' switch
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
    }
}
