package unnamed;

import android.view.View;

/**
 * Binding of the free-trial steps list (the timeline of what happens during the trial).
 */
public final class StepsLayoutBinding {
    public final View root;

    private StepsLayoutBinding(View root) {
        this.root = root;
    }

    public static StepsLayoutBinding bind(View view) {
        return new StepsLayoutBinding(view);
    }
}
