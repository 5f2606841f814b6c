package unnamed;

import android.view.Window;

/**
 * Light system bars and bars behaviour of a window from API 35 on, through the insets controller
 * (the same calls as from API 30 on).
 */
public class Api35StatusBarController extends Api30StatusBarController {

    public Api35StatusBarController(Window window, WindowDecorWrapper wrapper) {
        super(window, wrapper);
    }
}
