package unnamed;

import android.view.View;

/**
 * A list view with its adapter; refresh redraws every row.
 */
public class RecyclerViewHelper {
    public final int index;
    public final boolean animated;
    public View view;
    public EntityAdapter adapter;

    public RecyclerViewHelper(int index, boolean animated) {
        this.index = index;
        this.animated = animated;
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
