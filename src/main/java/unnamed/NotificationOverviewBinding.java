/*
 * Holds the five views of the notification overview screen as public fields so callers reach them
 * without lookups, and getRoot hands back the root layout. NotificationListCallback reads this
 * binding to switch the list, the empty placeholder and the primary button between the list and
 * empty states.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.RecyclerScreenView;

/**
 * Views of the notification overview screen (activity_notification_overview).
 */
public class NotificationOverviewBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RectangleButton buttonPrimary;
    public final HeaderView header;
    public final EmptyPlaceholderView layoutEmpty;
    public final RecyclerScreenView recyclerView;

    /**
     * Each view is stored as passed; nothing is looked up here, so the caller must supply views
     * already found in the inflated layout.
     */
    public NotificationOverviewBinding(RelativeLayout root, RectangleButton buttonPrimary, HeaderView header,
                                       EmptyPlaceholderView layoutEmpty, RecyclerScreenView recyclerView) {
        this.root = root;
        this.buttonPrimary = buttonPrimary;
        this.header = header;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
