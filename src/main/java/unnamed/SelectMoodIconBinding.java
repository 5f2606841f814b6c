/*
 * Holds the views of the select mood icon screen: the RelativeLayout root, a primary and a
 * secondary RectangleButton, the HeaderView and the RecyclerScreenView list; getRoot returns the
 * root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.RecyclerScreenView;

/** The views of activity_select_mood_icon, found by id when the screen is built. */
public class SelectMoodIconBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RectangleButton buttonPrimary;
    public final RectangleButton buttonSecondary;
    public final HeaderView header;
    public final RecyclerScreenView recyclerView;

    /**
     * Takes views that have already been found and stores them as given; nothing is inflated or
     * checked for null.
     */
    public SelectMoodIconBinding(RelativeLayout root, RectangleButton buttonPrimary, RectangleButton buttonSecondary, HeaderView header, RecyclerScreenView recyclerView) {
        this.root = root;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
