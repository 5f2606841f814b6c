package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows and hides a screen's loading overlay. The overlay appears after a short delay, so quick
 * loads do not flash it; hide() cancels a pending show.
 */
public final class CarouselHelper {
    private static final long SHOW_DELAY_MS = 300;

    public final Object handler = new Handler(Looper.getMainLooper());
    public boolean isRunning;
    public View overlay;

    private final Runnable showOverlay = () -> {
        if (isRunning && overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
    };

    public void attach(OverlayBinding binding) {
        overlay = binding.root;
    }

    public void show() {
        if (!isRunning) {
            isRunning = true;
            ((Handler) handler).postDelayed(showOverlay, SHOW_DELAY_MS);
        }
    }

    public void hide() {
        isRunning = false;
        ((Handler) handler).removeCallbacks(showOverlay);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }
}
