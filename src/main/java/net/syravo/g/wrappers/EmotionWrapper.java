/*
 * Wraps a MoodGroup together with an int for display.
 */
package net.syravo.g.wrappers;

import net.syravo.emoji.MoodGroup;

public class EmotionWrapper extends ItemWrapper<MoodGroup> {
    public EmotionWrapper(MoodGroup moodGroup, int itemId) {
        super(moodGroup, itemId);
    }
}
