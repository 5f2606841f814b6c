/*
 * Lists tags: the items are a copy of the given tags, each row shows a tag's name, and a tap hands
 * the tag to the listener's onEditTag. onTagSaved merges a saved tag into the shown list and then
 * tells the listener.
 */
package net.syravo.ui.tags;

import java.util.ArrayList;
import java.util.List;

import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/** The tags page of the old tags-and-groups screen. */
public class TagsListPresenter extends BaseListPresenter<Tag> {

    public interface Listener {
        void onTagsChanged();

        void onTagsReordered();

        void onEditTag(Tag tag);
    }

    private final Listener listener;

    public TagsListPresenter(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected List<Tag> pick(List<Tag> tags, List<TagGroup> groups) {
        // The groups argument is ignored; only the tags are shown.
        return new ArrayList<>(tags);
    }

    @Override
    protected String getTitle(Tag tag) {
        return tag.getName();
    }

    @Override
    protected int getOrder(Tag tag) {
        return tag.getOrder();
    }

    @Override
    protected void onItemClicked(Tag tag) {
        listener.onEditTag(tag);
    }

    /** A saved tag replaces its old row (or is added) until the next load. */
    public void onTagSaved(Tag tag) {
        if (tag == null) {
            return;
        }
        // indexOf matches by Tag.equals. A match keeps its position, while a tag not yet shown
        // goes to the end.
        int index = items.indexOf(tag);
        if (index >= 0) {
            items.set(index, tag);
        } else {
            items.add(tag);
        }
        listener.onTagsChanged();
    }
}
