package net.syravo.views;

import net.syravo.data.MoodLevel;

/** Told which of the five moods the user tapped in a MoodPicker. */
public interface MoodPickerListener {

    void onMoodSelected(MoodLevel moodLevel);
}
