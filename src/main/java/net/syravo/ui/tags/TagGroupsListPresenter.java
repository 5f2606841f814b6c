/*
 * Lists tag groups: the items are a copy of the given groups, each row shows a group's name, and a
 * tap hands the group to the listener's onEditTagGroup. onTagGroupSaved merges a saved group into
 * the shown list and then tells the listener.
 */
package net.syravo.ui.tags;

import java.util.ArrayList;
import java.util.List;

import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/** The groups page of the old tags-and-groups screen. */
public class TagGroupsListPresenter extends BaseListPresenter<TagGroup> {

    public interface Listener {
        void onTagGroupsChanged();

        void onTagGroupsReordered();

        void onEditTagGroup(TagGroup group);
    }

    private final Listener listener;

    public TagGroupsListPresenter(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected List<TagGroup> pick(List<Tag> tags, List<TagGroup> groups) {
        // A copy, so changes to items never reach the caller's list.
        return new ArrayList<>(groups);
    }

    @Override
    protected String getTitle(TagGroup group) {
        return group.getName();
    }

    @Override
    protected int getOrder(TagGroup group) {
        return group.getOrder();
    }

    @Override
    protected void onItemClicked(TagGroup group) {
        listener.onEditTagGroup(group);
    }

    /** A saved group replaces its old row (or is added) until the next load. */
    public void onTagGroupSaved(TagGroup group) {
        if (group == null) {
            return;
        }
        // indexOf matches by TagGroup.equals. A match is replaced where it stands, keeping its
        // row; otherwise the group is appended at the end.
        int index = items.indexOf(group);
        if (index >= 0) {
            items.set(index, group);
        } else {
            items.add(group);
        }
        listener.onTagGroupsChanged();
    }
}
