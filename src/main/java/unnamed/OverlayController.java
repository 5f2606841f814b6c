package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The purchase screen's loading overlay: shown after a short delay while the screen loads.
 */
public class OverlayController {
    private static final long SHOW_DELAY_MS = 300;

    public final Object handler = new Handler(Looper.getMainLooper());
    public boolean running;
    private View overlay;

    public void bind(LayoutOverlayBinding binding) {
        overlay = binding.getRoot();
    }

    public void start() {
        running = true;
        ((Handler) handler).postDelayed(() -> {
            if (running && overlay != null) {
                overlay.setVisibility(View.VISIBLE);
            }
        }, SHOW_DELAY_MS);
    }
}
