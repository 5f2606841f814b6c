package unnamed;

import android.view.View;

/**
 * The loading overlay laid over a purchase screen while products load or a purchase runs.
 */
public final class OverlayBinding {
    public final View root;

    private OverlayBinding(View root) {
        this.root = root;
    }

    public static OverlayBinding bind(View view) {
        return new OverlayBinding(view);
    }
}
