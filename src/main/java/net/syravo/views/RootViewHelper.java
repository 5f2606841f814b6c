package net.syravo.views;

import android.view.ViewGroup;

/**
 * Looks after the root view of an older screen while it is not shown: stops the animations that
 * run in it (tips, pulses) when the screen stops, and lets go of it when the screen is destroyed.
 */
public class RootViewHelper {

    private ViewGroup rootView;

    public RootViewHelper(ViewGroup rootView) {
        this.rootView = rootView;
    }

    public void onStop() {
        if (rootView == null) {
            return;
        }
        for (int i = 0; i < rootView.getChildCount(); i++) {
            rootView.getChildAt(i).clearAnimation();
        }
    }

    public void onDestroy() {
        rootView = null;
    }
}
