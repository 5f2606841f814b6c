/*
 * Wraps an already inflated view as a ViewBinding; bind does no child lookups, so getRoot hands
 * back exactly the view given to bind.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;


/**
 * Binding of the free-trial timeline section.
 */
public final class TrialBinding implements ViewBinding {
    public final View root;


    private TrialBinding(View root) {
        this.root = root;

    }

    public static TrialBinding bind(View view) {
        return new TrialBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
