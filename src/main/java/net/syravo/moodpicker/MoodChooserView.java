/*
 * Wires five round color buttons inside a container to the MoodGroup values by position, with a
 * chevron under each button. Construction tints the chevrons, ties each button to its group
 * through its tag, and draws the first selection without notifying anyone. A click redraws the row
 * so that only the clicked group's button shows the selected circle and its chevron, then reports
 * that group to the listener.
 */
package net.syravo.moodpicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.emoji.MoodGroup;
import net.syravo.util.ColorHelper;

public class MoodChooserView {

    /**
     * Button ids are matched to MoodGroup.values() by index, so the enum must have no more values
     * than these five ids.
     */
    private int[] colorIds = {R.id.color_1, R.id.color_2, R.id.color_3, R.id.color_4, R.id.color_5};

    /**
     * Chevron ids in the same order as the buttons; updateSelection pairs the two lists by index.
     */
    private int[] chevronIds = {R.id.chevron_1, R.id.chevron_2, R.id.chevron_3, R.id.chevron_4, R.id.chevron_5};

    private List<ImageButton> buttons;
    private List<View> chevrons;

    private MoodGroup selectedMood;
    private ViewGroup container;
    private OnMoodSelectedListener listener;

    public interface OnMoodSelectedListener {
        void onMoodSelected(MoodGroup selectedMood);
    }

    /**
     * Create new mood chooser.
     *
     * @param container    container of the chooser
     * @param selectedMood initial mood
     */
    public MoodChooserView(ViewGroup container, MoodGroup selectedMood, OnMoodSelectedListener listener) {
        this.container = container;
        this.selectedMood = selectedMood;
        this.listener = listener;

        // Chevrons must be collected first because setupButtons ends in updateSelection, which
        // reads the chevron list.
        setupChevrons(container);
        setupButtons(container, selectedMood);
    }

    private void setupButtons(ViewGroup container, MoodGroup selectedMood) {
        buttons = new ArrayList<>();
        for (int i = 0; i < MoodGroup.values().length; i++) {
            int id = colorIds[i];
            final MoodGroup mood = MoodGroup.values()[i];
            ImageButton btn = container.findViewById(id);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMood(mood);
                }
            });
            // The tag is how updateSelection learns which group a button stands for.
            btn.setTag(mood);

            buttons.add(btn);
        }

        updateSelection(selectedMood);
    }

    private void setupChevrons(ViewGroup container) {
        chevrons = new ArrayList<>();
        for (int id : chevronIds) {
            View chevron = container.findViewById(id);
            ColorHelper.tintView(chevron, R.color.delimiter_chevron);
            chevrons.add(chevron);
        }

    }

    /**
     * React to user click.
     *
     * @param mood selected mood
     */
    private void selectMood(MoodGroup mood) {
        // The UI changes before the listener runs, so getSelectedMood already returns the new mood
        // inside the callback; the listener is called with no null check.
        updateSelection(mood);
        listener.onMoodSelected(mood);
    }

    /**
     * Update UI to target mood.
     *
     * @param mood selected mood
     */
    private void updateSelection(MoodGroup mood) {
        this.selectedMood = mood;
        for (int i = 0; i < buttons.size(); i++) {
            ImageButton btn = buttons.get(i);
            MoodGroup moodBtn = (MoodGroup) btn.getTag();
            // Enum identity comparison; a null selection leaves every button unselected and every
            // chevron hidden.
            boolean isSelected = moodBtn == selectedMood;

            btn.setImageResource(isSelected ? R.drawable.circle_mood_selected : R.drawable.circle_mood_normal);
            ColorHelper.tintDrawableFromResource(btn.getContext(), btn.getDrawable(), moodBtn.getColorIndex());

            View chevron = chevrons.get(i);
            // INVISIBLE rather than GONE keeps each chevron's space, so the row does not shift
            // when the selection moves.
            chevron.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * @return currently selected mood
     */
    public MoodGroup getSelectedMood() {
        return selectedMood;
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

}
