/*
 * Wraps a Mood with an int, taking its title from the Mood's own getTitle.
 */
package net.syravo.g.wrappers;

import net.syravo.emoji.Mood;

public class ActivityWrapper extends ItemWrapper<Mood> {

    public ActivityWrapper(Mood item, int itemId) {
        super(item, itemId);
    }

    @Override
    public String getTitle() {
        return getItem().getTitle();
    }
}
