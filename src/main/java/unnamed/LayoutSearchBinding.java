/*
 * Holds the search bar's root frame, its back and clear icons and its text field, all passed in by
 * the caller. getRoot returns the root as a plain View. iconBack and iconCross share a type, so
 * the compiler does not check their argument order.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.insets.InsetAwareFrameLayout;

/** Views of layout_search: the search bar with its back and clear icons. */
public final class LayoutSearchBinding implements ViewBinding {
    public final InsetAwareFrameLayout rootView;
    public final ImageView iconBack;
    public final ImageView iconCross;
    public final EditText text;

    public LayoutSearchBinding(InsetAwareFrameLayout rootView, ImageView iconBack, ImageView iconCross, EditText text) {
        this.rootView = rootView;
        this.iconBack = iconBack;
        this.iconCross = iconCross;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
