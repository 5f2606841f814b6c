/*
 * Pairs a header with a nested EntriesListBinding for the favourite entries layout. The
 * constructor stores both plus the root, which getRoot returns.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;

/**
 * Views of activity_favorite_entries: the header and the included entries list.
 */
public final class ActivityFavoriteEntriesBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final HeaderView header;
    /**
     * Holds an object of binding type rather than a view.
     */
    public final EntriesListBinding layoutEntriesList;

    public ActivityFavoriteEntriesBinding(RelativeLayout rootView, HeaderView header, EntriesListBinding layoutEntriesList) {
        this.rootView = rootView;
        this.header = header;
        this.layoutEntriesList = layoutEntriesList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
