package net.syravo.ui.tags;

/** The screen of a TagsController: asked to open the activities editor. */
public interface TagsListener {

    default void openActivities() {
    }
}
