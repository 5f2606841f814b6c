/*
 * Holds the views of the mood edit screen: the constructor stores each one in a final field, and
 * getRoot hands back the top LinearLayout as the ViewBinding contract asks. Nothing here reads or
 * changes the views; it only keeps them together so the screen can reach each one by name.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.PremiumTag;

/** The views of activity_edit_mood, found by id when the screen is built. */
public class EditMoodBinding implements ViewBinding {

    /**
     * The top view of the screen, and what getRoot returns; every other field is a view somewhere
     * inside it.
     */
    public final LinearLayout root;
    public final HeaderView header;
    public final ImageView iconArchive;
    public final ImageView iconDelete;
    public final ImageView iconIcon;
    public final ImageView iconMoodGroup;
    public final ImageView iconName;
    public final ImageView iconReplace;
    public final ImageView iconRestore;
    public final RelativeLayout itemArchive;
    public final RelativeLayout itemDelete;
    public final LinearLayout itemIcon;
    public final LinearLayout itemMoodGroup;
    public final LinearLayout itemName;
    public final RelativeLayout itemReplace;
    public final RelativeLayout itemRestore;
    public final PremiumTag itemRestoreBadge;
    public final TextView textMoodGroupDescription;
    public final TextView textNameDescription;

    /**
     * Arguments are matched by position, and many share a type (seven ImageViews, four
     * RelativeLayouts, three LinearLayouts after root), so swapping two of the same type still
     * compiles but wires the wrong view to a field.
     */
    public EditMoodBinding(LinearLayout root, HeaderView header, ImageView iconArchive, ImageView iconDelete, ImageView iconIcon, ImageView iconMoodGroup, ImageView iconName, ImageView iconReplace, ImageView iconRestore, RelativeLayout itemArchive, RelativeLayout itemDelete, LinearLayout itemIcon, LinearLayout itemMoodGroup, LinearLayout itemName, RelativeLayout itemReplace, RelativeLayout itemRestore, PremiumTag itemRestoreBadge, TextView textMoodGroupDescription, TextView textNameDescription) {
        this.root = root;
        this.header = header;
        this.iconArchive = iconArchive;
        this.iconDelete = iconDelete;
        this.iconIcon = iconIcon;
        this.iconMoodGroup = iconMoodGroup;
        this.iconName = iconName;
        this.iconReplace = iconReplace;
        this.iconRestore = iconRestore;
        this.itemArchive = itemArchive;
        this.itemDelete = itemDelete;
        this.itemIcon = itemIcon;
        this.itemMoodGroup = itemMoodGroup;
        this.itemName = itemName;
        this.itemReplace = itemReplace;
        this.itemRestore = itemRestore;
        this.itemRestoreBadge = itemRestoreBadge;
        this.textMoodGroupDescription = textMoodGroupDescription;
        this.textNameDescription = textNameDescription;
    }

    /**
     * Returns the root given to the constructor, unchanged, on every call.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
