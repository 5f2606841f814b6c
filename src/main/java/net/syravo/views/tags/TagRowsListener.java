package net.syravo.views.tags;

/** Told that the user wants to manage (add, rename, delete) tags from a TagRows view. */
public interface TagRowsListener {

    void onManageTagsClicked();
}
