package net.syravo.controllers;

import net.syravo.emoji.Mood;
import net.syravo.ui.ItemSelectionListener;

/** Told when the user picks another mood in the mood picker (its ItemSelectionListener). */
public interface MoodChangeListener extends ItemSelectionListener {

    void onMoodChanged(Mood newMood);

    @Override
    default void onItemSelected(Mood mood) {
        onMoodChanged(mood);
    }
}
