package net.syravo.callback;

import net.syravo.model.tag.TagGroup;

/**
 * Callback odswiezajacy UI na podstawie wybranego elementu
 *
 */
public interface ItemListener {
    /**
     * Receives the tag group that is now selected.
     */
    void onItemChanged(TagGroup tagGroup);
}
