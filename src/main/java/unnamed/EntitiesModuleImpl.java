/*
 * loadEntities chains two data-module loads, groups first and scales inside its callback, flattens
 * them into one row list, updates the screen's views, then gives the same list to the data
 * callback. canUseAllColors only asks the premium manager.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/**
 * Loads the rows of the activities screen: each group followed by its activities, then the
 * scales; shows them in the screen's list (or the empty placeholder) and the bulk bar in bulk mode.
 */
public class EntitiesModuleImpl implements EntitiesModule {

    public boolean canUseAllColors() {
        // Casts the registered PremiumManager, so it must be a PremiumManagerImpl or this throws
        // ClassCastException.
        return !((PremiumManagerImpl) ServiceLocator.get(PremiumManager.class)).isRestricted();
    }

    /** callback: (presenter, screen, bulkMode, selected tags by group, data callback). */
    @SuppressWarnings("unchecked")
    public void loadEntities(TagsLoadCallback callback) {
        net.syravo.modules.DataModule module = DataModuleProvider.getDataModule();
        // Scales load inside the groups callback, so both results exist when the rows are built.
        module.getTagGroupsToTagsAllOrdered(groups -> module.getAllScales(scales -> {
            List<Object> rows = new ArrayList<>();
            // The map keeps group insertion order; group A with tags x, y, group B with z, and
            // scale s give [A, x, y, B, z, s].
            for (Map.Entry<?, ?> entry : ((LinkedHashMap<?, ?>) groups).entrySet()) {
                rows.add(entry.getKey());
                rows.addAll((List<?>) entry.getValue());
            }
            rows.addAll((List<?>) scales);
            // A null arg2 counts as not bulk mode; arg3 is cast unchecked to the selected tags by
            // group.
            show(callback.arg1, rows, Boolean.TRUE.equals(callback.arg2), (Map<TagGroup, HashSet<Tag>>) callback.arg3);
            // The data callback runs after the views are updated and gets that same list.
            if (callback.arg4 instanceof DataCallback) {
                ((DataCallback) callback.arg4).onData(rows);
            }
        }));
    }

    private static void show(Object screen, List<Object> rows, boolean bulkMode, Map<TagGroup, HashSet<Tag>> selected) {
        // A screen that is not an Activity gets no view updates.
        if (!(screen instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) screen;
        RecyclerView list = activity.findViewById(net.syravo.R.id.recycler_view);
        // The list is only updated when its adapter is an ActivitiesAdapter; the empty placeholder
        // below still follows the rows.
        if (list != null && list.getAdapter() instanceof ActivitiesAdapter) {
            ((ActivitiesAdapter) list.getAdapter()).setItems(rows, bulkMode, selected);
            // List and placeholder take opposite visibility: no rows hides the list and shows the
            // placeholder.
            list.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        }
        View empty = activity.findViewById(net.syravo.R.id.layout_empty);
        if (empty != null) {
            empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
        View bulkBar = activity.findViewById(net.syravo.R.id.layout_bulk_bar);
        if (bulkBar != null) {
            // The bulk bar follows bulkMode alone, whatever the rows are.
            bulkBar.setVisibility(bulkMode ? View.VISIBLE : View.GONE);
        }
    }
}
