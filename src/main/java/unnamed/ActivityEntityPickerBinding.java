/*
 * Holds the entity picker layout's views: the header, search and sort icons, a tab strip and a
 * search bar kept as nested bindings, the list, the no-results placeholder and a bottom bar with
 * one button. The constructor stores each argument, and getRoot returns the RelativeLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareLinearLayout;

/** Views of activity_entity_picker, as EntityPickerActivity looks them up. */
public final class ActivityEntityPickerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RectangleButton button;
    public final HeaderView header;
    /**
     * iconSearch and iconSort are both ImageViews and are adjacent in the constructor, so a call
     * that swaps them still compiles.
     */
    public final ImageView iconSearch;
    public final ImageView iconSort;
    public final InsetAwareLinearLayout layoutBottom;
    public final LayoutSearchBinding layoutSearch;
    public final LayoutTabsBinding layoutTabs;
    /**
     * noResults is kept apart from recyclerView. This binding does not switch between them.
     */
    public final EmptyPlaceholderView noResults;
    /**
     * This list is typed as the plain RecyclerView, unlike the RecyclerScreenView lists of other
     * bindings here.
     */
    public final RecyclerView recyclerView;

    public ActivityEntityPickerBinding(RelativeLayout rootView, RectangleButton button, HeaderView header,
                                       ImageView iconSearch, ImageView iconSort, InsetAwareLinearLayout layoutBottom,
                                       LayoutSearchBinding layoutSearch, LayoutTabsBinding layoutTabs,
                                       EmptyPlaceholderView noResults, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.header = header;
        this.iconSearch = iconSearch;
        this.iconSort = iconSort;
        this.layoutBottom = layoutBottom;
        this.layoutSearch = layoutSearch;
        this.layoutTabs = layoutTabs;
        this.noResults = noResults;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
