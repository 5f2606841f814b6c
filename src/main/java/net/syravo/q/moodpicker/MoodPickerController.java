/*
 * Wraps a MoodToggleGrid. setMoods rebuilds the grid with the given moods checked, every later
 * toggle calls the listener's onSelectionChanged, and getCheckedMoods reads the current choice
 * back from the grid.
 */
package net.syravo.q.moodpicker;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.syravo.emoji.Mood;

public class MoodPickerController {

	private final MoodToggleGrid moodPicker;
	private final OnSelectionChangedListener selectionListener;

	public MoodPickerController(ViewGroup container, OnSelectionChangedListener selectionListener) {

		moodPicker = new MoodToggleGrid(container, new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The field is read at toggle time, after the constructor has assigned it. Checks
				// applied while populating are set before the grid attaches its listeners, so they
				// never reach this.
				MoodPickerController.this.selectionListener.onSelectionChanged();
			}
		});

		this.selectionListener = selectionListener;
	}

	public ArrayList<Mood> getCheckedMoods() {
		return moodPicker.getCheckedMoods();
	}

	public void setMoods(List<Mood> allMoods, List<Mood> checkedMoods) {
		Set<Mood> checkedMoodSet = new HashSet<>();
		for (Mood mood : checkedMoods) {
			checkedMoodSet.add(mood);
		}
		moodPicker.populate(allMoods, checkedMoodSet);
	}

	public interface OnSelectionChangedListener {
		void onSelectionChanged();
	}
}
