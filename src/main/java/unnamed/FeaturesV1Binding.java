/*
 * Wraps a root view as a ViewBinding without looking up any child views. bind() is the only way to
 * build it.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;


/**
 * Binding of the short premium feature list.
 */
public final class FeaturesV1Binding implements ViewBinding {
    public final View root;


    private FeaturesV1Binding(View root) {
        this.root = root;

    }

    public static FeaturesV1Binding bind(View view) {
        return new FeaturesV1Binding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
