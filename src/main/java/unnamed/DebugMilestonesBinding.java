/*
 * Holds the debug milestones screen's views: the outer RelativeLayout returned by getRoot, the
 * scrolling container, and the header.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

/** The views of activity_debug_milestones. */
public class DebugMilestonesBinding implements ViewBinding {

    public final RelativeLayout root;
    public final ScrollContainerLinearLayout container;
    public final HeaderView header;

    /**
     * Arguments are stored as given, with no null check.
     */
    public DebugMilestonesBinding(RelativeLayout root, ScrollContainerLinearLayout container, HeaderView header) {
        this.root = root;
        this.container = container;
        this.header = header;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
