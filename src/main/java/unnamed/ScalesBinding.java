/*
 * Wraps the TextView that is the whole layout_scales layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The scales line of a share entry frame (layout_scales). */
public final class ScalesBinding implements ViewBinding {

    public final TextView root;

    private ScalesBinding(TextView root) {
        this.root = root;
    }

    public static ScalesBinding bind(View view) {
        // The given view must itself be the TextView; any other view type throws a
        // ClassCastException here.
        return new ScalesBinding((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
