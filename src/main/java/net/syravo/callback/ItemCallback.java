/*
 * Single-method callback that hands one Tag to its receiver.
 */
package net.syravo.callback;

import net.syravo.model.tag.Tag;

public interface ItemCallback {
    void onItem(Tag tag);
}
