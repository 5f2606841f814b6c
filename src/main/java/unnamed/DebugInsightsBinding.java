/*
 * Holds the debug insights screen's views as typed fields. The constructor only stores what it is
 * given, and getRoot returns the outer RelativeLayout for use as the screen's content.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

/**
 * Binding of activity_debug_insights.
 */
public final class DebugInsightsBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ScrollContainerLinearLayout container;
    public final HeaderView header;
    public final TextView textChange;
    public final TextView textConstraint;

    /**
     * Both TextView arguments share a type, so passing them in the wrong order still compiles and
     * swaps textChange with textConstraint.
     */
    public DebugInsightsBinding(RelativeLayout root, ScrollContainerLinearLayout container, HeaderView header,
                                TextView textChange, TextView textConstraint) {
        this.root = root;
        this.container = container;
        this.header = header;
        this.textChange = textChange;
        this.textConstraint = textConstraint;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
