/*
 * Wraps the given view as the section's root with no child lookups. bind only calls the private
 * constructor.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the purchase screen's questions section.
 */
public final class LayoutQuestionsBinding implements ViewBinding {
    public final View root;


    private LayoutQuestionsBinding(View root) {
        this.root = root;

    }

    public static LayoutQuestionsBinding bind(View view) {
        return new LayoutQuestionsBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
