package unnamed;

import android.view.Window;
import android.view.View;

/**
 * Light system bars and bars behaviour of a window below API 30, through the decor view flags.
 */
public class WindowInsetsHelperLegacy extends WindowInsetsHelper {

    public WindowInsetsHelperLegacy(Window window, DecorViewWrapper wrapper) {
        super(window, wrapper.decorView);
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setLegacyFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setLegacyFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
