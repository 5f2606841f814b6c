/*
 * Holds the locked milestone's views as given: the root, the delete button, the nested icon
 * binding, the premium box and the note text. Nothing is found or checked here. buttonDelete and
 * layoutPremiumBox share a type, so swapping those two arguments still compiles.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The milestone details for a milestone locked behind premium: icon, note, premium box, delete. */
public final class LayoutLockedBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout buttonDelete;
    public final IconBinding layoutMilestoneIcon;
    public final LinearLayout layoutPremiumBox;
    public final TextView textNote;

    public LayoutLockedBinding(LinearLayout root, LinearLayout buttonDelete, IconBinding layoutMilestoneIcon,
                               LinearLayout layoutPremiumBox, TextView textNote) {
        this.root = root;
        this.buttonDelete = buttonDelete;
        this.layoutMilestoneIcon = layoutMilestoneIcon;
        this.layoutPremiumBox = layoutPremiumBox;
        this.textNote = textNote;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
