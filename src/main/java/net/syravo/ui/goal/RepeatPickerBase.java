/*
 * Base for repeat-setting pickers. Subclasses supply the three layout ids, and callers pass in
 * data with setDayItems, setNumberRange and setWeekItems before calling the matching create
 * method. They then read the choice back with getCheckedDays, getNumberPickerValue and
 * getCheckedWeek. Each row stores its item's Integer value as its view tag, and the readers map
 * checked rows back to values through it. Days work as a multi-select that keeps at least one
 * checked; weeks work as a single select kept by hand.
 */
package net.syravo.ui.goal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.model2.Pair2;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.Triplet;
import net.syravo.util.ViewUtils;

public abstract class RepeatPickerBase {

    /**
     * Rows are bound by position, so dayItems may hold at most seven entries. The days layout must
     * contain all seven ids, because the click handler and getCheckedDays look up every one.
     */
    private static final int[] dayIds = new int[] {
            R.id.day_1,
            R.id.day_2,
            R.id.day_3,
            R.id.day_4,
            R.id.day_5,
            R.id.day_6,
            R.id.day_7,
    };

    /**
     * Same positional scheme for weeks: at most six items, and the weeks layout must contain all
     * six ids.
     */
    private static final int[] weekIds = new int[] {
            R.id.week_1,
            R.id.week_2,
            R.id.week_3,
            R.id.week_4,
            R.id.week_5,
            R.id.week_6,
    };

    private List<Pair2<String, Integer>> dayItems;
    /**
     * Values to preselect, compared with each day item's second value.
     */
    private int[] selectedDays;
    private List<Pair2<String, Integer>> weekItems;
    private int selectedWeek;
    /**
     * First is the picker minimum, second the maximum, third the initial value.
     */
    private Triplet<Integer, Integer, Integer> numberRange;

    public View createDaysView(ViewGroup parent) {
        // Inflate layout
        Context context = parent.getContext();
        View root = LayoutInflater.from(context).inflate(getDaysLayoutId(), parent, false);

        // Item i goes to dayIds[i]; an eighth item would index past the array.
        for (int i = 0; i < dayItems.size(); i++) {
            Pair2<String, Integer> item = dayItems.get(i);
            View itemView = root.findViewById(dayIds[i]);

            // The tag carries the day value that getCheckedDays returns later.
            itemView.setTag(item.second);

            TextView text = (TextView) itemView.findViewById(R.id.text);
            text.setText(item.first);

            // Checkbox
            CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            ViewUtils.tintCompoundButton(checkBox,
                    ColorPalette.getCurrent().getPrimaryColor(),
                    R.color.checkable_element);

            // Preselect
            for (int day : selectedDays) {
                if (day == (Integer) item.second) {
                    checkBox.setChecked(true);
                    break;
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Checkable checkable = (Checkable) itemView.findViewById(R.id.checkbox);

                    // Tapping a checked day unchecks it only if another day is checked. For
                    // example, with only Monday checked, tapping Monday leaves it checked.
                    if (checkable.isChecked()) {
                        // We need to check if at least one checkbox is checked.
                        boolean hasOtherChecked = false;

                        // Loop trough all checkboxes
                        for (int dayId : dayIds) {
                            // The scan covers all seven ids, including rows with no item bound.
                            View view = root.findViewById(dayId);

                            if (view != itemView) {
                                Checkable item = (Checkable) view.findViewById(R.id.checkbox);
                                if (item.isChecked()) {
                                    hasOtherChecked = true;
                                    break;
                                }
                            }
                        }

                        // If there is at least one other element checked, we can uncheck it.
                        // We make sure that there is at least one element checked all the time.
                        if (hasOtherChecked) {
                            checkable.setChecked(false);
                        }
                    } else {
                        // Element was not checked. Just check it.
                        checkable.setChecked(true);
                    }
                }
            });
        }

        return root;
    }

    public View createNumberPickerView(ViewGroup parent) {
        // Inflate layout
        Context context = parent.getContext();
        View root = LayoutInflater.from(context).inflate(getNumberPickerLayoutId(), parent, false);

        NumberPicker picker = root.findViewById(R.id.number_picker);
        picker.setMinValue(numberRange.getFirst());
        picker.setMaxValue(numberRange.getSecond());
        // The initial value is taken from the triplet's third element.
        picker.setValue(numberRange.getThird());

        return root;
    }

    public View createWeeksView(ViewGroup parent) {
        // Inflate layout
        Context context = parent.getContext();
        View root = LayoutInflater.from(context).inflate(getWeeksLayoutId(), parent, false);

        for (int i = 0; i < weekItems.size(); i++) {
            Pair2<String, Integer> item = weekItems.get(i);
            View itemView = root.findViewById(weekIds[i]);

            itemView.setTag(item.second);

            TextView text = (TextView) itemView.findViewById(R.id.text);
            text.setText(item.first);

            // Radio button
            RadioButton radioButton = (RadioButton) itemView.findViewById(R.id.radio_button);
            ViewUtils.tintCompoundButton(radioButton,
                    ColorPalette.getCurrent().getPrimaryColor(),
                    R.color.checkable_element);

            // Preselect
            if ((Integer) item.second == selectedWeek) {
                radioButton.setChecked(true);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the checked row does nothing. Otherwise the row is checked and every
                    // other radio button in the six rows is cleared, which keeps exactly one
                    // selected.
                    if (!radioButton.isChecked()) {
                        radioButton.setChecked(true);

                        // Uncheck all others.
                        for (int weekId : weekIds) {
                            View view = root.findViewById(weekId);

                            RadioButton item = (RadioButton) view.findViewById(R.id.radio_button);
                            if (radioButton != item) {
                                item.setChecked(false);
                            }
                        }
                    }
                }
            });
        }

        return root;
    }

    protected abstract int getDaysLayoutId();
    protected abstract int getNumberPickerLayoutId();
    protected abstract int getWeeksLayoutId();

    public void setDayItems(List<Pair2<String, Integer>> dayItems, int[] selectedDays) {
        this.dayItems = dayItems;
        this.selectedDays = selectedDays;
    }

    public void setNumberRange(Triplet<Integer, Integer, Integer> numberRange) {
        this.numberRange = numberRange;
    }

    public void setWeekItems(List<Pair2<String, Integer>> weekItems, int selectedWeek) {
        this.weekItems = weekItems;
        this.selectedWeek = selectedWeek;
    }

    /**
     * Values come out in dayIds order, not tap order. For example, checked rows 2 and 5 give their
     * two tags in that order. An unchecked or empty selection gives an empty array.
     */
    public int[] getCheckedDays(View layout) {
        List<Integer> days = new ArrayList<>();

        // LOOP trough all checkbox views
        for (int dayId : dayIds) {
            View dayView = layout.findViewById(dayId);
            Checkable checkBox = (Checkable) dayView.findViewById(R.id.checkbox);

            // If checkbox is checked, add day value to the list.
            if (checkBox.isChecked()) {
                days.add((Integer) dayView.getTag());
            }
        }

        // Convert the list to array.
        int[] daysArray = new int[days.size()];
        for (int i = 0; i < days.size(); i++) {
            daysArray[i] = days.get(i);
        }

        return daysArray;
    }

    public int getNumberPickerValue(View dialogView) {
        NumberPicker numberPicker = dialogView.findViewById(R.id.number_picker);
        // Falls back to 2 when the given view has no number picker.
        return numberPicker != null ? numberPicker.getValue() : 2;
    }

    /**
     * Returns the tag of the first checked row in weekIds order, or 1 when none is checked.
     */
    public int getCheckedWeek(View layout) {
        // LOOP trough all items views
        for (int weekId : weekIds) {
            View weekView = layout.findViewById(weekId);
            Checkable radioButton = (Checkable) weekView.findViewById(R.id.radio_button);

            // If radio button is checked, return its week value.
            if (radioButton.isChecked()) {
                return (Integer) weekView.getTag();
            }
        }

        return 1;
    }
}
