/*
 * Wraps a single view; bind is the only way to build one, since the constructor is private.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;


/**
 * Binding of the editors' choice badge section.
 */
public final class EditorsChoiceBinding implements ViewBinding {
    public final View root;


    private EditorsChoiceBinding(View root) {
        this.root = root;

    }

    /**
     * Keeps the given view as is; it looks up no children.
     */
    public static EditorsChoiceBinding bind(View view) {
        return new EditorsChoiceBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
