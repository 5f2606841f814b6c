/*
 * Lays out moods as toggle buttons in rows of five, inflated from a row layout. Each button is
 * tagged with its Mood and has a coloured caption. populate replaces all rows and buttons;
 * getCheckedMoods walks the buttons in order and returns the tagged moods that are checked.
 */
package net.syravo.q.moodpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.syravo.R;
import net.syravo.emoji.Mood;
import net.syravo.moodpicker.MoodDrawableFactory;

public class MoodToggleGrid {
	private static final int[] BUTTON_IDS = { R.id.btn_mood_1, R.id.btn_mood_2, R.id.btn_mood_3, R.id.btn_mood_4, R.id.btn_mood_5 };
	private static final int[] TEXT_IDS = { R.id.text_mood_1, R.id.text_mood_2, R.id.text_mood_3, R.id.text_mood_4, R.id.text_mood_5 };

	private LayoutInflater inflater;
	private ViewGroup container;
	private CompoundButton.OnCheckedChangeListener checkedListener;
	private List<ToggleButton> toggleButtons;

	public MoodToggleGrid(ViewGroup container, final CompoundButton.OnCheckedChangeListener checkedListener) {
		this.container = container;
		inflater = LayoutInflater.from(container.getContext());
		this.checkedListener = checkedListener;
		// Starts empty, so getCheckedMoods returns an empty list before populate runs.
		toggleButtons = Collections.emptyList();
	}

	private Context getContext() {
		return container.getContext();
	}

	public ArrayList<Mood> getCheckedMoods() {
		ArrayList<Mood> resultList = new ArrayList<>();
		for (ToggleButton button : toggleButtons) {
			if (button.isChecked()) {
				Mood mood = (Mood) button.getTag();
				resultList.add(mood);
			}
		}
		return resultList;
	}

	public void populate(List<Mood> allMoods, Set<Mood> checkedMoods) {
		toggleButtons = new ArrayList<>();
		container.removeAllViews();

		ViewGroup row = null;
		int index = 0;
		for (Mood mood : allMoods) {
			// Every fifth mood, starting with the first, opens a new row. The column picks the
			// button and text ids, so moods 0 to 4 fill row 1 and moods 5 to 9 fill row 2.
			int columnIdx = index % 5;
			if (columnIdx == 0) {
				row = (ViewGroup) inflater.inflate(R.layout.view_search_mood_picker_row, container, false);
				container.addView(row);
			}
			ToggleButton toggleButton = row.findViewById(BUTTON_IDS[columnIdx]);
			TextView textView = row.findViewById(TEXT_IDS[columnIdx]);

			textView.setTextColor(ContextCompat.getColor(getContext(), mood.getMoodGroup().getColorIndex()));
			toggleButton.setTag(mood);
			toggleButton.setBackgroundDrawable(MoodDrawableFactory.createDefaultMoodDrawable(getContext(), mood));
			// The checked state is set before the listener is attached, so the initial selection
			// does not reach checkedListener.
			if (checkedMoods.contains(mood)) {
				toggleButton.setChecked(true);
			}
			toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					checkedListener.onCheckedChanged(buttonView, isChecked);
				}
			});
			toggleButtons.add(toggleButton);
			textView.setText(mood.getLabel(container.getContext()));
			index++;
		}

		// Pads the last row: with 7 moods index is 7, so columns 2, 3 and 4 are made INVISIBLE and
		// keep their space. A full last row, or no moods at all, skips the loop, so row is never
		// read while null.
		for (int columnIdx = index % 5; columnIdx != 0; columnIdx = index % 5) {
			row.findViewById(BUTTON_IDS[columnIdx]).setVisibility(View.INVISIBLE);
			row.findViewById(TEXT_IDS[columnIdx]).setVisibility(View.INVISIBLE);
			index++;
		}
	}
}
