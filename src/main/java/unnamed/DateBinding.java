/*
 * Wraps a layout whose root is itself the date TextView, so bind casts the given view and getRoot
 * returns that same view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The date line of a share entry frame (layout_date). */
public final class DateBinding implements ViewBinding {

    public final TextView root;

    private DateBinding(TextView root) {
        this.root = root;
    }

    public static DateBinding bind(View view) {
        return new DateBinding((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
