package unnamed;

import android.view.Window;

/**
 * Light system bars and bars behaviour of a window from API 35 on, through the insets controller.
 */
public class WindowInsetsHelperApi35 extends Api35StatusBarController {

    public WindowInsetsHelperApi35(Window window, DecorViewWrapper wrapper) {
        super(window, wrapper);
    }
}
