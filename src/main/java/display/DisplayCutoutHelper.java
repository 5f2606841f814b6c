package display;

import android.os.Build;
import android.view.WindowManager;

/**
 * How a window's content meets the display cutout (the notch).
 */
public final class DisplayCutoutHelper {

    private DisplayCutoutHelper() {
    }

    public static void setCutoutMode(WindowManager.LayoutParams attributes, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = mode;
        }
    }
}
