/*
 * Handles a drop in the templates list by giving each template a fresh order number from its place
 * in the adapter's list. It shows the renumbered list at once and saves it in the background.
 */
package unnamed;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.activities.WritingTemplatesActivity;
import net.syravo.data.templates.WritingTemplate;
import net.syravo.data.templates.WritingTemplateStore;

/** A template dropped at a new place: every template's order number becomes its place, and is saved. */
public class TemplatesDragListener implements DragListView.DragListListener {
    public final WritingTemplatesActivity activity;

    public TemplatesDragListener(WritingTemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragging(int itemPosition, float x, float y) {
    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        // A drop in the same place changes nothing, so renumbering and saving are skipped.
        if (fromPosition == toPosition) {
            return;
        }
        List<WritingTemplate> ordered = new ArrayList<>();
        List<WritingTemplate> items = activity.templatesAdapter.getItemList();
        for (int index = 0; index < items.size(); index++) {
            // The order numbers count up from MIN_ORDER_NUMBER in list order. Example: with three
            // templates they become MIN_ORDER_NUMBER, MIN_ORDER_NUMBER + 1 and MIN_ORDER_NUMBER +
            // 2.
            ordered.add(items.get(index).withOrderNumber(WritingTemplate.MIN_ORDER_NUMBER + index));
        }
        activity.templatesAdapter.setItems(ordered);
        // The save runs on TaskRunner's serial default executor, away from the main thread. The
        // null callback means nothing is delivered when it finishes.
        TaskRunner.runAsync((Runnable) () -> WritingTemplateStore.update(ordered), null);
    }
}
