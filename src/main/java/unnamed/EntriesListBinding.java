/*
 * Binds the entries_list layout to its three required views. bind looks them up in a fixed order
 * (recycler view, no-results box, context menu container) and stops at the first one missing.
 * Because id then holds that view's id, the report names the missing view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Views of entries_list: the entries, the box shown when there are none, and the container the
 * entry context menu opens in.
 */
public final class EntriesListBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView recyclerView;
    public final View noResultsFoundBox;
    public final ViewGroup contextMenuContainer;

    public EntriesListBinding(View rootView, RecyclerView recyclerView, View noResultsFoundBox, ViewGroup contextMenuContainer) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.noResultsFoundBox = noResultsFoundBox;
        this.contextMenuContainer = contextMenuContainer;
    }

    public static EntriesListBinding bind(View rootView) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.no_results_found_box;
            View noResults = ViewFinder.findChildViewById(rootView, id);
            if (noResults != null) {
                id = R.id.context_menu_container;
                ViewGroup container = ViewFinder.findChildViewById(rootView, id);
                if (container != null) {
                    return new EntriesListBinding(rootView, recyclerView, noResults, container);
                }
            }
        }
        // report throws a NullPointerException carrying the resource name. For example, if the
        // recycler view is found but the box is not, the message names no_results_found_box.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
