/*
 * Handles the icon picker's clicks, with the action chosen by index. It looks up the screen's list
 * and IconsAdapter on every click, so screen must be an Activity. Scrolling acts on the list
 * directly, and the result hands the adapter's selected icon id back to the caller. The category
 * jump builds a dialog from the premium sub categories that the adapter currently holds.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.data.gui.TagIconCategory;
import net.syravo.data.gui.TagIconSubCategory;

/**
 * Clicks of the icon picker (screen, index): 0 and 1 scroll to the top, 2 returns the selected
 * icon (RESULT_ICON_ID), 3 search (shown only when search is supported), 4 lists the sub
 * categories to jump to.
 */
public class IconActivityClickListener implements View.OnClickListener {
    public final Object screen;
    public final int index;

    public IconActivityClickListener(Object screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) screen;
        RecyclerView list = activity.findViewById(net.syravo.R.id.recycler_view);
        IconsAdapter adapter = IconsAdapter.of(activity);
        switch (index) {
            case 0:
            case 1:
                list.scrollToPosition(0);
                break;
            case 2:
                // -1 means nothing is selected, so the click does nothing and the picker stays
                // open.
                if (adapter != null && adapter.selectedIconId != -1) {
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("RESULT_ICON_ID", adapter.selectedIconId));
                    activity.finish();
                }
                break;
            case 4:
                List<TagIconSubCategory> subCategories = new ArrayList<>();
                if (adapter != null) {
                    for (TagIconSubCategory subCategory : TagIconCategory.PREMIUM.subCategories) {
                        // A negative position means the adapter does not hold that sub category,
                        // so it gets no entry in the dialog.
                        if (adapter.getPositionOf(subCategory) >= 0) {
                            subCategories.add(subCategory);
                        }
                    }
                }
                // titles and subCategories share indices, which lets the dialog's which value pick
                // the sub category to scroll to.
                String[] titles = new String[subCategories.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = activity.getString(subCategories.get(i).titleRes);
                }
                new android.app.AlertDialog.Builder(activity)
                        .setTitle(net.syravo.R.string.select_category)
                        .setItems(titles, (dialog, which) -> list.scrollToPosition(adapter.getPositionOf(subCategories.get(which))))
                        .show();
                break;
            // Index 3 and any other value do nothing here.
            default:
                break;
        }
    }
}
