/*
 * Holds the views of the debug colours screen: a LinearLayout root, its header and the row for the
 * UI elements entry. It is built with the public constructor, and getRoot returns the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;

/** The views of activity_debug_colors. */
public class DebugColorsBinding implements ViewBinding {

    public final LinearLayout root;
    public final HeaderView header;
    public final LinearLayout itemUiElements;

    public DebugColorsBinding(LinearLayout root, HeaderView header, LinearLayout itemUiElements) {
        this.root = root;
        this.header = header;
        this.itemUiElements = itemUiElements;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
