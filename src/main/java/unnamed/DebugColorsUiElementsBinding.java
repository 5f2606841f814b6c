/*
 * Holds the views of the debug colours UI elements screen: the outer layout, a
 * ScrollContainerLinearLayout container, the header and the colour mode switch. Callers pass in
 * views they have already found.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

/** The views of activity_debug_colors_ui_elements. */
public class DebugColorsUiElementsBinding implements ViewBinding {

    public final LinearLayout root;
    public final ScrollContainerLinearLayout container;
    public final HeaderView header;
    public final SwitchCompat switchColorMode;

    public DebugColorsUiElementsBinding(LinearLayout root, ScrollContainerLinearLayout container, HeaderView header, SwitchCompat switchColorMode) {
        this.root = root;
        this.container = container;
        this.header = header;
        this.switchColorMode = switchColorMode;
    }

    @Override
    public View getRoot() {
        // Returns the outer layout, not the container.
        return root;
    }
}
