/*
 * A Runnable that applies kind to one view's visibility when it runs.
 */
package unnamed;

import android.view.View;

/** Hides (0) or shows (1) an overlay view. */
public class HideOverlayRunnable implements Runnable {
    public final View overlay;
    public final int kind;

    public HideOverlayRunnable(View overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind other than 1 hides the view with GONE, which frees its layout space.
        overlay.setVisibility(kind == 1 ? View.VISIBLE : View.GONE);
    }
}
