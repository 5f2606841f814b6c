package net.syravo;

import com.woxthebox.draglistview.DragListView;

import java.util.List;

import net.syravo.model.tag.Tag;
import net.syravo.modules.DataModule;

import unnamed.PhotoDataModule;
import unnamed.ServiceLocator;

/** When a dragged tag is dropped at a new place, every tag's order follows the list and is saved. */
final class TagDragListener implements DragListView.DragListListener {

    private final EditTagsActivity activity;

    TagDragListener(EditTagsActivity activity) {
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
        if (fromPosition == toPosition) {
            return;
        }
        List<Tag> tags = activity.tagAdapter.getItemList();
        for (int i = 0; i < tags.size(); i++) {
            tags.get(i).setOrder(i);
        }
        ((DataModule) ServiceLocator.get(PhotoDataModule.class)).saveTags(tags, () -> {
        });
    }
}
