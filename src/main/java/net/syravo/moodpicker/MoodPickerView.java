package net.syravo.moodpicker;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.ui.ItemSelectionListener;

/**
 * Every call goes straight to the controller.
 */
public class MoodPickerView {

    private MoodPickerController controller;

    public boolean handleBackPress() {
        return controller.handleBackPress();
    }

    public void setCloseOnPick(boolean closeOnPick) {
        controller.setCloseOnPick(closeOnPick);
    }

    public void showSelectedMood(Mood mood) {
        controller.showSelectedMood(mood);
    }

    public void setSmallLayout(boolean value) {
        controller.setSmallLayout(value);
    }

    /**
     * Waits for the next global layout because the column is padded by the root's laid-out Y.
     */
    public void openMoodColumn(MoodGroup group) {
        controller.openMoodColumnDeferred(group);
    }

    public void reset() {
        controller.reset();
    }

    /**
     * New view without secondary mood support.
     *
     * @param root          fragment root
     * @param moodsById     map of all moods
     * @param groupedMoods  map of moods per group
     * @param callback      callback for click
     */
    public MoodPickerView(ViewGroup root,
                          Map<Long, Mood> moodsById,
                          Map<MoodGroup, List<Mood>> groupedMoods,
                          ItemSelectionListener callback) {
        // Without a secondary row, groups holding several moods never open a column, and every
        // click goes straight to the callback.
        controller = new MoodPickerController(root, moodsById, groupedMoods);
        controller.setCallback(callback);
    }

    /**
     * New view with secondary mood support.
     *
     * @param root          mood picker view
     * @param secondaryRow  mood picker view holder
     * @param overlay       mood picker overlay view
     * @param moodsById     map of all moods
     * @param groupedMoods  map of moods per group
     * @param callback      callback for click
     */
    public MoodPickerView(ViewGroup root,
                          ViewGroup secondaryRow,
                          View overlay,
                          Map<Long, Mood> moodsById,
                          Map<MoodGroup, List<Mood>> groupedMoods,
                          ItemSelectionListener callback) {

        // The column holder is the mood_picker_secondary_row child found inside secondaryRow.
        controller = new MoodPickerController(root, secondaryRow, overlay, moodsById, groupedMoods);
        controller.setCallback(callback);
    }

}
