/*
 * Saves the new row order of a reorderable DragListView after a drop. It finds the list by
 * R.id.recycler_view in the screen activity and numbers every adapter item in display order. Tags,
 * tag groups and colours are then saved each through their own store. Drag-start and dragging
 * events are ignored.
 */
package unnamed;

import android.app.Activity;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.database.Database;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/**
 * Drag listener of the reorder screens (index, screen): when a row is dropped at a new place,
 * the list's activities, groups or colours get their new order numbers (1, 2, ...) and are saved.
 */
public class DragListHandler implements DragListView.DragListListener {
    public final Object index;
    public final Object screen;

    public DragListHandler(Object index, Object screen) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragging(int position, float x, float y) {
    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        // A drop back on its starting row changes nothing, and without an Activity the list cannot
        // be looked up.
        if (fromPosition == toPosition || !(screen instanceof Activity)) {
            return;
        }
        DragListView list = ((Activity) screen).findViewById(net.syravo.R.id.recycler_view);
        // Before the adapter is set there are no rows to renumber.
        if (list == null || list.getAdapter() == null) {
            return;
        }
        List<Tag> tags = new ArrayList<>();
        List<TagGroup> groups = new ArrayList<>();
        List<ColorModel> colors = new ArrayList<>();
        // One counter runs over every item kind in display order, so on a mixed list [Tag,
        // TagGroup, Tag] the orders are 1, 2, 3, not 1, 1, 2. Items of other types take no number.
        int order = 1;
        for (Object item : list.getAdapter().getItemList()) {
            if (item instanceof Tag) {
                ((Tag) item).setOrder(order++);
                tags.add((Tag) item);
            } else if (item instanceof TagGroup) {
                ((TagGroup) item).setOrder(order++);
                groups.add((TagGroup) item);
            } else if (item instanceof ColorItem && ((ColorItem) item).model instanceof ColorModel) {
                // Colours are saved as new ColorModel objects, built from the colorId and the new
                // order; the list items themselves are left unchanged.
                colors.add(new ColorModel(((ColorModel) ((ColorItem) item).model).colorId, order++));
            }
        }
        if (!tags.isEmpty()) {
            // The whole list is rewritten, not only the moved row, because every row between the
            // old and the new place has shifted.
            Database.updateTags(tags, net.syravo.callback.SimpleCallback.NO_OP);
        }
        if (!colors.isEmpty()) {
            // Colour order goes through SaveColorOrderTask on TaskRunner, and caches are cleared
            // when that task finishes. The tag and group saves pass a no-op callback and clear no
            // caches.
            TaskRunner.run(new SaveColorOrderTask(colors), (CompletionCallback) () -> DataModuleProvider.getDataModule().clearAllCaches());
        }
        if (!groups.isEmpty()) {
            Database.saveTagGroups(groups, net.syravo.callback.SimpleCallback.NO_OP);
        }
    }
}
