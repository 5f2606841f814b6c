/*
 * Holder for the date step of the new-milestone flow. Besides the root, button and header, it
 * keeps three nested holders, for the date field, the milestone icon and the year field, plus a
 * TextView for the year picker. All are final and assigned once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

import androidx.viewbinding.ViewBinding;

/** Views of activity_new_milestone_date. */
public final class NewMilestoneDateBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RectangleButton buttonPrimary;
    public final HeaderView header;
    public final DateFieldBinding dateField;
    public final IconBinding milestoneIcon;
    public final YearFieldBinding yearField;
    /**
     * A single text view, apart from yearField, which is a whole nested holder.
     */
    public final TextView yearTextPicker;

    public NewMilestoneDateBinding(RelativeLayout root, RectangleButton buttonPrimary, HeaderView header, DateFieldBinding dateField, IconBinding milestoneIcon, YearFieldBinding yearField, TextView yearTextPicker) {
        this.root = root;
        this.buttonPrimary = buttonPrimary;
        this.header = header;
        this.dateField = dateField;
        this.milestoneIcon = milestoneIcon;
        this.yearField = yearField;
        this.yearTextPicker = yearTextPicker;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
