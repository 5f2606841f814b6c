/*
 * Scrolls the icon picker list to the sub category chosen in a list dialog. The dialog position
 * indexes subCategories, the adapter maps that entry to its list position, and the RecyclerView
 * with id recycler_view scrolls there. Nothing happens unless screen is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

/** A sub category picked in the icon picker's list (index, screen, sub categories): jumps to it. */
public class SubCategorySelectedCallback implements MaterialDialog.ListCallback {
    public final int index;
    public final Object screen;
    public final Object[] subCategories;

    public SubCategorySelectedCallback(int index, Object screen, Object[] subCategories) {
        this.index = index;
        this.screen = screen;
        this.subCategories = subCategories;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        if (screen instanceof Activity) {
            IconsAdapter adapter = IconsAdapter.of((Activity) screen);
            RecyclerView list = ((Activity) screen).findViewById(net.syravo.R.id.recycler_view);
            // A negative position from getPositionOf means the entry is not in the list, so no
            // scroll happens. position is assumed to fall within subCategories.
            if (adapter != null && adapter.getPositionOf(subCategories[position]) >= 0) {
                list.scrollToPosition(adapter.getPositionOf(subCategories[position]));
            }
        }
    }
}
