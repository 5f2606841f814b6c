package unnamed;

import android.app.Activity;

import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

/**
 * A screen that offers premium has nothing left to do once the user has premium again, so it is
 * closed when it comes back to the front.
 */
public class PremiumListenerImpl implements PremiumListener, PremiumStateCallback {

    @Override
    public void onActivityResumed(Activity activity) {
        if (Modules.getInstance().getLocationModule().isPremium() && !activity.isFinishing()) {
            AppLogger.logDebug("Premium is active, closing " + activity.getClass().getSimpleName());
            activity.finish();
        }
    }
}
