/*
 * Holder for the predefined-milestone step: root, primary button, header, milestone icon holder
 * and a MenuGroupLayout container. All are final and passed straight through the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuGroupLayout;
import net.syravo.views.custom.RectangleButton;

/** Views of activity_new_milestone_predefined. */
public final class NewMilestonePredefinedBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RectangleButton buttonPrimary;
    /**
     * Typed as MenuGroupLayout, not a plain layout, so calls specific to that class need no cast.
     */
    public final MenuGroupLayout container;
    public final HeaderView header;
    public final IconBinding layoutMilestoneIcon;

    public NewMilestonePredefinedBinding(RelativeLayout rootView, RectangleButton buttonPrimary, MenuGroupLayout container,
                                         HeaderView header, IconBinding layoutMilestoneIcon) {
        this.rootView = rootView;
        this.buttonPrimary = buttonPrimary;
        this.container = container;
        this.header = header;
        this.layoutMilestoneIcon = layoutMilestoneIcon;
    }

    /**
     * Widens the RelativeLayout root to View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
