/*
 * Holds one banner view and runs an endless fade on it. `attach` supplies the view, and `show`
 * makes it visible and starts the pulse. `hide` stops the pulse and removes the view from layout,
 * and `release` drops the view.
 */
package components;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The premium banner of the free-trial screen, pulsing while the offer loads.
 */
public class PremiumBannerAnimator {
    private View banner;

    public void attach(View banner) {
        this.banner = banner;
    }

    /**
     * Needs `attach` first, because both this method and `hide` use the banner without a null
     * check.
     */
    public void show() {
        banner.setVisibility(View.VISIBLE);
        // Opacity falls from full to half over 600 ms and then reverses, so one full pulse takes
        // 1200 ms and repeats until cleared.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        banner.startAnimation(pulse);
    }

    public void hide() {
        banner.clearAnimation();
        banner.setVisibility(View.GONE);
    }

    public void release() {
        // Guarded, so `release` may run before `attach` or more than once.
        if (banner != null) {
            banner.clearAnimation();
            banner = null;
        }
    }
}
