/*
 * Gives the select-icon screen its views: search and filter icons, a nested header binding, the
 * icon list, a primary button, and a scroll-to-top card with its layout. The constructor stores
 * each argument, and getRoot returns root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.RecyclerScreenView;

/** The views of activity_select_icon for SelectTagIconActivity, found by id when the screen is built. */
public class ActivitySelectIconBinding implements ViewBinding {

    public final RelativeLayout root;
    public final ImageView buttonFilter;
    /**
     * buttonScrollToTop, a MaterialCardView, and layoutScrollToTop, a RelativeLayout, are separate
     * fields. Showing or hiding one through its field does not touch the other.
     */
    public final MaterialCardView buttonScrollToTop;
    public final ImageView buttonSearch;
    public final HeaderBinding header;
    public final RelativeLayout layoutScrollToTop;
    public final RectangleButton primaryButton;
    public final RecyclerScreenView recyclerView;

    public ActivitySelectIconBinding(RelativeLayout root, ImageView buttonFilter, MaterialCardView buttonScrollToTop, ImageView buttonSearch, HeaderBinding header, RelativeLayout layoutScrollToTop, RectangleButton primaryButton, RecyclerScreenView recyclerView) {
        this.root = root;
        this.buttonFilter = buttonFilter;
        this.buttonScrollToTop = buttonScrollToTop;
        this.buttonSearch = buttonSearch;
        this.header = header;
        this.layoutScrollToTop = layoutScrollToTop;
        this.primaryButton = primaryButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
