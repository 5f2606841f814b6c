/*
 * Wraps the layout_tags view, which is itself a TextView, as a view binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The activities line of a share entry frame (layout_tags). */
public final class TagsBinding implements ViewBinding {

    public final TextView root;

    private TagsBinding(TextView root) {
        this.root = root;
    }

    public static TagsBinding bind(View view) {
        // The given view is cast directly, so it must be a TextView or a ClassCastException is
        // thrown.
        return new TagsBinding((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
