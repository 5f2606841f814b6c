/*
 * Gives the grid span of each row of the icon picker list: an icon id item takes one column, and
 * any other item takes the full span count.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Icon cells take one column of the icon grid; every other row takes the whole width. */
public class IconSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final Object screen;

    public IconSpanSizeLookup(Object screen) {
        this.screen = screen;
    }

    @Override
    public int getSpanSize(int position) {
        if (!(screen instanceof Activity)) {
            return 1;
        }
        RecyclerView list = ((Activity) screen).findViewById(net.syravo.R.id.recycler_view);
        IconsAdapter adapter = IconsAdapter.of((Activity) screen);
        // One column is also the fallback when the screen is not an Activity, when there is no
        // icon adapter or grid layout manager, or when the position is past the items. Example:
        // with a span count of 5, a section title takes 5 columns and an icon id takes 1.
        if (adapter == null || !(list.getLayoutManager() instanceof GridLayoutManager)
                || position >= adapter.items.size() || adapter.items.get(position) instanceof Integer) {
            return 1;
        }
        return ((GridLayoutManager) list.getLayoutManager()).getSpanCount();
    }
}
