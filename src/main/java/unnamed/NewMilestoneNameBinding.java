/*
 * Holder for the naming step of the new-milestone flow. It keeps the root, button, header and
 * description text, the shared IconBinding for the milestone icon, and a NameFieldBinding whose
 * editText takes the name.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

/** Views of activity_new_milestone_name. */
public final class NewMilestoneNameBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RectangleButton buttonPrimary;
    public final HeaderView header;
    public final IconBinding milestoneIcon;
    /**
     * Reach the input and the clear button as nameField.editText and nameField.clearButton; the
     * card root is nameField.rootView.
     */
    public final NameFieldBinding nameField;
    public final TextView textDescription;

    public NewMilestoneNameBinding(RelativeLayout rootView, RectangleButton buttonPrimary, HeaderView header,
                                   IconBinding milestoneIcon, NameFieldBinding nameField, TextView textDescription) {
        this.rootView = rootView;
        this.buttonPrimary = buttonPrimary;
        this.header = header;
        this.milestoneIcon = milestoneIcon;
        this.nameField = nameField;
        this.textDescription = textDescription;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
