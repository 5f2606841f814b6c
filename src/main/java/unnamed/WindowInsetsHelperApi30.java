package unnamed;

import android.view.Window;

/**
 * Light system bars and bars behaviour of a window from API 30 on, through the insets controller.
 */
public class WindowInsetsHelperApi30 extends Api30StatusBarController {

    public WindowInsetsHelperApi30(Window window, DecorViewWrapper wrapper) {
        super(window, wrapper);
    }
}
