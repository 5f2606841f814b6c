package net.syravo.views;

/** The edit form's name for a MoodPicker listener. */
public interface MoodPickListener extends MoodPickerListener {
}
