/*
 * Fills a bound slot with the promotion text through `Slots.showLines` and runs an endless fade on
 * the slot. `bind` must come before the other calls.
 */
package components;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.viewbinding.ViewBinding;

/**
 * The promotion banner of the long purchase screen: a line that gently pulses while shown.
 */
public class PromoBanner {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void startAnimation() {
        // Opacity swings between 1 and 0.6 over 800 ms each way, reversing, so a full cycle takes
        // 1600 ms.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.6f);
        pulse.setDuration(800);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        root.startAnimation(pulse);
    }

    public void setData(PromoData data) {
        Slots.showLines(root, data.text);
        // `showLines` hides the slot when the text is null or empty, and the running pulse is
        // cleared then. A later `setData` with text shows the slot again but does not restart the
        // pulse.
        if (root.getVisibility() != View.VISIBLE) {
            root.clearAnimation();
        }
    }

    public static class PromoData {
        public final String text;

        public PromoData(String text) {
            this.text = text;
        }
    }
}
