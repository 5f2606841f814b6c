/*
 * Passes premium activation on to a callback while the listener is registered. start() adds this
 * object to the module that getLocationModule returns, and stop() removes it, so the two calls
 * must be paired. Only onPremiumChanged acts, and the other billing events are ignored.
 */
package unnamed;

import android.app.Activity;

import net.syravo.n.billing.AchievementManager;
import net.syravo.presenter.Modules;

/**
 * Watches the premium state while its screen is started (start to stop) and runs the callback
 * when premium becomes active.
 */
public final class SlideAnimator implements AchievementManager.BillingUiListener {
    public final Activity activity;
    public final Runnable callback;

    public SlideAnimator(Activity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void start() {
        Modules.getInstance().getLocationModule().addListener(this);
    }

    public void stop() {
        Modules.getInstance().getLocationModule().removeListener(this);
    }

    @Override
    public void onPremiumChanged(boolean isPremium) {
        // A change to non-premium is ignored, and so is any change that arrives while the activity
        // is finishing.
        if (isPremium && !activity.isFinishing()) {
            callback.run();
        }
    }

    @Override
    public void onPremiumLost() {
    }

    @Override
    public void onPremiumExpired() {
    }

    @Override
    public void onPremiumStateChanged() {
    }
}
