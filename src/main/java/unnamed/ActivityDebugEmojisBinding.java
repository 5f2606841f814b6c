/*
 * Holds the root, the header and the scrolling container of the debug emojis layout. The
 * constructor copies each argument into a final field, and getRoot returns root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

/** The views of activity_debug_emojis. */
public class ActivityDebugEmojisBinding implements ViewBinding {

    public final LinearLayout root;
    public final ScrollContainerLinearLayout container;
    public final HeaderView header;

    public ActivityDebugEmojisBinding(LinearLayout root, ScrollContainerLinearLayout container, HeaderView header) {
        this.root = root;
        this.container = container;
        this.header = header;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
