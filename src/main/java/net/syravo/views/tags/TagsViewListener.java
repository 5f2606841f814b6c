package net.syravo.views.tags;

/** Told that the user wants to edit the tags from a TagsView. */
public interface TagsViewListener {

    void onEditTagsClicked();
}
