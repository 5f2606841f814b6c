package unnamed;

import android.view.Window;

/**
 * Light system bars and bars behaviour of a window below API 30, through the decor view flags.
 */
public class WindowInsetsHelperLegacy extends LegacyStatusBarController {

    public WindowInsetsHelperLegacy(Window window, DecorViewWrapper wrapper) {
        super(window, wrapper);
    }
}
