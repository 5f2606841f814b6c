package net.syravo.adapters;

/** Told that the user asked to delete the tag at a position of a TagsAdapter. */
public interface TagDeleteRequestListener {

    void onDeleteRequested(int pos);
}
