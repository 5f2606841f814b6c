package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import net.syravo.R;

/**
 * The loading overlay of a screen: keeps the screen on while it shows when asked, and release()
 * stops its spinner and lets the screen sleep again.
 */
public class LoadingOverlayHelper {
    public final Activity activity;
    public final boolean keepScreenOn;

    public LoadingOverlayHelper(Activity activity, boolean keepScreenOn) {
        this.activity = activity;
        this.keepScreenOn = keepScreenOn;
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void release() {
        View spinner = activity.findViewById(R.id.loading_progress);
        if (spinner != null) {
            spinner.clearAnimation();
        }
        if (keepScreenOn) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
