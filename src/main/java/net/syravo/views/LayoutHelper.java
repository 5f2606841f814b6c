package net.syravo.views;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

/**
 * Animates rows of a screen that appear and disappear (for example the reminder time row when
 * reminders are switched), through a layout transition on the root; stopped and removed with the
 * screen.
 */
public class LayoutHelper {

    private final ViewGroup root;
    private final LayoutTransition transition = new LayoutTransition();

    public LayoutHelper(ViewGroup root) {
        this.root = root;
        transition.enableTransitionType(LayoutTransition.CHANGING);
        root.setLayoutTransition(transition);
    }

    /** Ends the running animations, so the rows are in place when the screen comes back. */
    public void stop() {
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).clearAnimation();
        }
    }

    public void destroy() {
        root.setLayoutTransition(null);
    }
}
