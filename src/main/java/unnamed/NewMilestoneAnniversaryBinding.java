/*
 * Holder for the anniversary step of the new-milestone flow: root, app bar, primary button,
 * content container, reminder text, and two nested bindings for the milestone icon and a switch
 * row. Every field is final and set by the seven-argument constructor, which passes each argument
 * straight through without checks.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.syravo.views.custom.RectangleButton;

/** Views of activity_new_milestone_anniversary. */
public final class NewMilestoneAnniversaryBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final RectangleButton buttonPrimary;
    public final LinearLayout container;
    /**
     * Nested holder for the icon's views. The same IconBinding type also serves the date, name,
     * photo and predefined milestone screens.
     */
    public final IconBinding layoutMilestoneIcon;
    public final LayoutSwitchBinding layoutSwitch;
    public final TextView textReminders;

    public NewMilestoneAnniversaryBinding(CoordinatorLayout rootView, AppBarLayout appBar, RectangleButton buttonPrimary,
                                          LinearLayout container, IconBinding layoutMilestoneIcon,
                                          LayoutSwitchBinding layoutSwitch, TextView textReminders) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonPrimary = buttonPrimary;
        this.container = container;
        this.layoutMilestoneIcon = layoutMilestoneIcon;
        this.layoutSwitch = layoutSwitch;
        this.textReminders = textReminders;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
