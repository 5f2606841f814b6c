/*
 * Holder for the challenge-goal naming screen: root, button, header, the name row with its icon
 * and text input, and a nested TextHeaderBinding. Every field is final and is set only by the
 * constructor.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

/** Views of layout activity_new_challenge_goal. */
public final class NewChallengeGoalNameBinding implements ViewBinding {

    /**
     * Unlike the other fields, this one is private. Reach it through getRoot, which returns it
     * typed as LinearLayout.
     */
    private final LinearLayout root;
    public final RectangleButton buttonPrimary;
    public final HeaderView header;
    public final ImageView iconName;
    public final LinearLayout itemName;
    public final TextHeaderBinding layoutTextHeader;
    public final EditText textName;

    public NewChallengeGoalNameBinding(LinearLayout root, RectangleButton buttonPrimary, HeaderView header,
            ImageView iconName, LinearLayout itemName, TextHeaderBinding layoutTextHeader, EditText textName) {
        this.root = root;
        this.buttonPrimary = buttonPrimary;
        this.header = header;
        this.iconName = iconName;
        this.itemName = itemName;
        this.layoutTextHeader = layoutTextHeader;
        this.textName = textName;
    }

    /**
     * Covariant return: it narrows ViewBinding's View to LinearLayout, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
