/*
 * Wraps a TagGroup together with an int for display.
 */
package net.syravo.g.wrappers;

import net.syravo.model.tag.TagGroup;

public class CategoryWrapper extends ItemWrapper<TagGroup> {
    public CategoryWrapper(TagGroup item, int itemId) {
        super(item, itemId);
    }
}
