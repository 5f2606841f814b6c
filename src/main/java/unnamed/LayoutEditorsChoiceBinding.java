/*
 * Wraps the given view as the badge's root without looking up any children. The static bind is the
 * only way to create one.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the purchase screen's editors' choice badge.
 */
public final class LayoutEditorsChoiceBinding implements ViewBinding {
    public final View root;


    private LayoutEditorsChoiceBinding(View root) {
        this.root = root;

    }

    public static LayoutEditorsChoiceBinding bind(View view) {
        return new LayoutEditorsChoiceBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
