/*
 * Holds the views of a two-tab selector. Each of the left and right tabs has a clickable area, a
 * layout, a count text and a label, and the LinearLayout root is what getRoot returns.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of the two-tab selector of activity_group_and_scale_store, found by id when the screen is built. */
public class TabsBinding implements ViewBinding {

    public final LinearLayout root;
    /**
     * TabClickListener sets clickableLeft or clickableRight selected on a tap, so only one of the
     * two is marked at a time.
     */
    public final View clickableLeft;
    public final View clickableRight;
    public final RelativeLayout layoutLeft;
    public final RelativeLayout layoutRight;
    public final TextView textCountLeft;
    public final TextView textCountRight;
    public final TextView textLeft;
    public final TextView textRight;

    public TabsBinding(LinearLayout root, View clickableLeft, View clickableRight, RelativeLayout layoutLeft, RelativeLayout layoutRight, TextView textCountLeft, TextView textCountRight, TextView textLeft, TextView textRight) {
        this.root = root;
        this.clickableLeft = clickableLeft;
        this.clickableRight = clickableRight;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.textCountLeft = textCountLeft;
        this.textCountRight = textCountRight;
        this.textLeft = textLeft;
        this.textRight = textRight;
    }

    @Override
    public View getRoot() {
        // The root is the LinearLayout holding both tabs, so hiding or moving it affects the whole
        // selector.
        return root;
    }
}
