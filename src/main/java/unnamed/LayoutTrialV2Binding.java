/*
 * Wraps the given view as the timeline's root. bind creates the binding and finds no children.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the purchase screen's free-trial timeline.
 */
public final class LayoutTrialV2Binding implements ViewBinding {
    public final View root;


    private LayoutTrialV2Binding(View root) {
        this.root = root;

    }

    public static LayoutTrialV2Binding bind(View view) {
        return new LayoutTrialV2Binding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
