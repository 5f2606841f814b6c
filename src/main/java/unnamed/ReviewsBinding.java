/*
 * Wraps an already inflated root view of the reviews section and looks up no child views.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;


/**
 * Binding of the user reviews section.
 */
public final class ReviewsBinding implements ViewBinding {
    public final View root;


    private ReviewsBinding(View root) {
        this.root = root;

    }

    /**
     * The constructor is private, so bind is the only way to create an instance.
     */
    public static ReviewsBinding bind(View view) {
        return new ReviewsBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
