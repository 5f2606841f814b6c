package unnamed;

import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/** Actions that the activities list asks its screen to run for a group or its activities. */
public interface TagCallbacks {

    void startBulkSelection(TagGroup tagGroup);

    void updateIconForSelected(Tag tag, int[] selectedIds);

    void onSelectIconTag(Tag tag, int[] selectedIds);

    void confirmDeleteTag(TagGroup tagGroup);

    void requestDelete(TagGroup tagGroup);

    void archiveTag(TagGroup tagGroup);

    void onArchiveClicked(TagGroup tagGroup);

    void handleSelectedTagsAction(TagGroup tagGroup, int[] selectedIds);

    void onTagColorClicked(TagGroup tagGroup);

    void openMoveToGroup(TagGroup tagGroup);

    void openReorderTagEntities(TagGroup tagGroup);
}
