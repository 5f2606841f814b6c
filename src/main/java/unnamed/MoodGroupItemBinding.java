/*
 * Holds the check box, icon and name views of one mood-group row so they are looked up only once.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of one mood-group row of activity_select_mood_group, found by id when the screen is built. */
public class MoodGroupItemBinding implements ViewBinding {

    public final View root;
    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView name;

    public MoodGroupItemBinding(View root, CheckBox checkBox, ImageView icon, TextView name) {
        this.root = root;
        this.checkBox = checkBox;
        this.icon = icon;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the check_box, icon and name ids under the given view. A missing id leaves that
     * field null, and a view of a different type makes the cast throw ClassCastException.
     */
    public static MoodGroupItemBinding bind(View view) {
        return new MoodGroupItemBinding(view, (CheckBox) view.findViewById(net.syravo.R.id.check_box),
                (ImageView) view.findViewById(net.syravo.R.id.icon), (TextView) view.findViewById(net.syravo.R.id.name));
    }
}
