/*
 * Wraps the mood line's root view, which must be a TextView, as a view binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The mood line of a share entry frame (layout_mood). */
public final class MoodBinding implements ViewBinding {

    public final TextView root;

    private MoodBinding(TextView root) {
        this.root = root;
    }

    public static MoodBinding bind(View view) {
        // The cast throws ClassCastException when the view is not a TextView.
        return new MoodBinding((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
