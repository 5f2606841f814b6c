/*
 * Wraps the given view as the feature list's root. The private constructor is reached only through
 * bind, which does no child lookups.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the purchase screen's short feature list.
 */
public final class LayoutFeaturesV1Binding implements ViewBinding {
    public final View root;


    private LayoutFeaturesV1Binding(View root) {
        this.root = root;

    }

    public static LayoutFeaturesV1Binding bind(View view) {
        return new LayoutFeaturesV1Binding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
