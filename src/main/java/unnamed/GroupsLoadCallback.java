/*
 * Turns the loaded list of the user's tag groups into store rows. It gathers the existing group
 * names and keeps each predefined group whose localised title is not among them. It then pushes
 * the rows to the screen's list adapter. Titles are resolved with the screen's getString, so
 * screen must be an Activity or the cast fails.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.syravo.model.tag.TagGroup;
import net.syravo.model.taggroup.PredefinedTagGroup;

/**
 * Store rows of the groups tab: each selectable predefined group the user has no group of that title yet,
 * as a {group, picked} pair, shown in the screen's list (R.id.recycler_view).
 */
public class GroupsLoadCallback implements DataCallback {
    public final StorePresenterImpl presenter;
    public final Object screen;
    public final Set selectedGroups;
    public final Object contentCallback;

    public GroupsLoadCallback(StorePresenterImpl presenter, Object screen, Set selectedGroups, Object contentCallback) {
        this.presenter = presenter;
        this.screen = screen;
        this.selectedGroups = selectedGroups;
        this.contentCallback = contentCallback;
    }

    @Override
    public void onData(Object data) {
        // Names are compared as plain strings, so a user group whose name equals a predefined
        // title hides that predefined group.
        List<String> existing = new ArrayList<>();
        for (Object group : (List<?>) data) {
            existing.add(((TagGroup) group).getName());
        }
        List<Object[]> rows = new ArrayList<>();
        for (PredefinedTagGroup group : PredefinedTagGroup.getSelectableGroups()) {
            if (!existing.contains(((Activity) screen).getString(group.getTitleRes()))) {
                // Each row is {PredefinedTagGroup, Boolean}, and the flag is true when
                // selectedGroups already holds the group.
                rows.add(new Object[]{group, selectedGroups.contains(group)});
            }
        }
        showRows(screen, rows);
    }

    static void showRows(Object screen, List<Object[]> rows) {
        if (screen instanceof Activity) {
            RecyclerView list = ((Activity) screen).findViewById(net.syravo.R.id.recycler_view);
            // When the list is missing or its adapter is not a TagsAdapter, the rows are dropped
            // without any error.
            if (list != null && list.getAdapter() instanceof TagsAdapter) {
                ((TagsAdapter) list.getAdapter()).setItems(rows);
            }
        }
    }
}
