package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Switches the light status and navigation bars and the system bars behaviour of a window; the
 * subclasses pick the way the platform level offers.
 */
public abstract class WindowInsetsHelper {

    public final Window window;
    public final View decorView;

    protected WindowInsetsHelper(Window window, View decorView) {
        this.window = window;
        this.decorView = decorView != null ? decorView : window.getDecorView();
    }

    public abstract void setLightStatusBars(boolean light);

    public abstract void setLightNavigationBars(boolean light);

    public void setSystemBarsBehavior(int behavior) {
    }

    public void setAppearanceLightStatusBars(boolean light) {
        setLightStatusBars(light);
    }

    public void setLightStatusBar(boolean light) {
        setLightStatusBars(light);
    }

    public void setLightStatus(boolean light) {
        setLightStatusBars(light);
    }

    public void setLightNavigationBar(boolean light) {
        setLightNavigationBars(light);
    }

    public void setLightNavigation(boolean light) {
        setLightNavigationBars(light);
    }

    /* Below API 30: system UI visibility flags of the decor view */

    protected void setLegacyFlag(int flag, boolean on) {
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    /* API 30 and up: appearance of the insets controller */

    protected void setAppearance(int appearance, boolean on) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.setSystemBarsAppearance(on ? appearance : 0, appearance);
        }
    }

    /** Whether the store last told that a free trial of the subscription is possible. */
    public static boolean isFreeTrialAvailable(android.content.Context context) {
        return net.syravo.AppPreferences.getValue(net.syravo.AppPreferences.subscriptionIsFreeTrialPossible);
    }
}
