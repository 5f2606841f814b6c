/*
 * Status bar controller for API 30 and up. It sets light status and navigation bar appearance
 * through the inherited setAppearance, and sets the system bars behavior on the window's insets
 * controller.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Light system bars and bars behaviour of a window from API 30 on, through the insets controller.
 */
public class Api30StatusBarController extends WindowInsetsHelper implements StatusBarController {

    public Api30StatusBarController(Window window, WindowDecorWrapper wrapper) {
        // The helper gets the window and the wrapper's decor view; the wrapper itself is not kept.
        super(window, wrapper.decorView);
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }

    @Override
    public void setSystemBarsBehavior(int behavior) {
        // getInsetsController may return null; the behavior is then not applied, and no error is
        // raised.
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.setSystemBarsBehavior(behavior);
        }
    }
}
