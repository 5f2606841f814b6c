/*
 * Holds the edit button's row, icon and text exactly as passed in, with no lookup or null check;
 * getRoot returns the row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The note's edit button: icon and text. */
public final class ButtonEditBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView text;

    public ButtonEditBinding(LinearLayout root, ImageView icon, TextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
