/*
 * Holds three views of the select mood group screen: the RelativeLayout root, the primary
 * RectangleButton and the HeaderView; getRoot returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

/** The views of activity_select_mood_group, found by id when the screen is built. */
public class SelectMoodGroupBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RectangleButton buttonPrimary;
    public final HeaderView header;

    /**
     * Stores the given views as they are, with no null checks.
     */
    public SelectMoodGroupBinding(RelativeLayout root, RectangleButton buttonPrimary, HeaderView header) {
        this.root = root;
        this.buttonPrimary = buttonPrimary;
        this.header = header;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
