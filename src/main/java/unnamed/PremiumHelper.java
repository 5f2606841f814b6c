package unnamed;

import android.app.Activity;

/** Keeps a screen for as long as it shows premium state; released when the screen is destroyed. */
public class PremiumHelper {
    public Activity activity;
    public final boolean showTrial;

    public PremiumHelper(Activity activity, boolean showTrial) {
        this.activity = activity;
        this.showTrial = showTrial;
    }

    public boolean isPremium() {
        return ((PremiumFeatures) ServiceLocator.get(PremiumChecker.class)).isPremium();
    }

    public void release() {
        activity = null;
    }
}
