/*
 * Holds the views of the widget pinning screen: a LinearLayout root, its HeaderView, and one
 * ItemBinding for each of five widget previews (current mood, big and small mood pickers, big and
 * small goals). Nothing is looked up here, and getRoot returns the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;

/**
 * Views of the widget pinning screen: the header and one item per widget.
 */
public class WidgetPinningBinding implements ViewBinding {

    public final LinearLayout root;
    public final HeaderView header;
    public final ItemBinding currentMood;
    public final ItemBinding howAreYouBig;
    public final ItemBinding howAreYouSmall;
    public final ItemBinding todaysGoalsBig;
    public final ItemBinding todaysGoalsSmall;

    /**
     * Arguments are stored as given, with no lookup or null check, so the fields are only as
     * complete as the caller makes them.
     */
    public WidgetPinningBinding(LinearLayout root, HeaderView header, ItemBinding currentMood, ItemBinding howAreYouBig,
                                ItemBinding howAreYouSmall, ItemBinding todaysGoalsBig, ItemBinding todaysGoalsSmall) {
        this.root = root;
        this.header = header;
        this.currentMood = currentMood;
        this.howAreYouBig = howAreYouBig;
        this.howAreYouSmall = howAreYouSmall;
        this.todaysGoalsBig = todaysGoalsBig;
        this.todaysGoalsSmall = todaysGoalsSmall;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
