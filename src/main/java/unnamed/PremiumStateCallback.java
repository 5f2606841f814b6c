package unnamed;

import android.app.Activity;

/**
 * Told when a premium screen comes to the front.
 */
public interface PremiumStateCallback {

    void onActivityResumed(Activity activity);
}
