/*
 * Lays out one toggle button per CustomTheme in rows of six slots and keeps at most one of them
 * checked, like a radio group. buildRows inflates the rows and tags each toggle with its theme.
 * onCheckedChanged reports a user's pick to the ColorSelectionListener and unchecks the rest.
 * selectColor sets the checked state from outside without reporting anything. Both paths change
 * the other toggles through setCheckedSilently, so those toggles' own change handling does not
 * run.
 */
package net.syravo.ui.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.theme.CustomTheme;
import net.syravo.util.ColorHelper;

public class ColorToggleGroup implements CompoundButton.OnCheckedChangeListener {

    private ColorSelectionListener listener;
    /**
     * Toggles in the same order as the theme array passed to the constructor; both selectColor and
     * onCheckedChanged walk this list.
     */
    private List<ToggleButton> toggles;

    /**
     * Slot ids inside one inflated row; the array length of six sets how many themes go into each
     * row.
     */
    private static final int[] ROW_BUTTON_IDS = new int[]{
            R.id.color_1,
            R.id.color_2,
            R.id.color_3,
            R.id.color_4,
            R.id.color_5,
            R.id.color_6
    };

    public ColorToggleGroup(ViewGroup container, CustomTheme[] colorList, ColorSelectionListener callback) {
        this.listener = callback;
        buildRows(container, colorList);
    }

    private void buildRows(ViewGroup container, CustomTheme[] colorList) {
        toggles = new ArrayList<>();
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = null;

        for (int i = 0; i < colorList.length; i++) {
            // A new row starts every six themes. With 14 themes, rows are inflated at i = 0, 6 and
            // 12, and the third row fills only its first two slots. Since i starts at 0, row is
            // always set before it is first read.
            if (i % ROW_BUTTON_IDS.length == 0) {
                row = inflater.inflate(R.layout.view_custom_colors_row, container, false);
                container.addView(row);
            }

            ViewGroup toggleContainer = (ViewGroup) row.findViewById(ROW_BUTTON_IDS[i % ROW_BUTTON_IDS.length]);
            // Each slot is a container whose first child is the toggle itself.
            ToggleButton toggle = (ToggleButton) toggleContainer.getChildAt(0);

            //Make a wider touch target.
            toggleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the toggle runs onCheckedChanged just as a direct tap on the toggle
                    // would.
                    toggle.setChecked(!toggle.isChecked());
                }
            });

            ColorHelper.tintDrawableFromResource(context, toggle.getBackground(), colorList[i].getColorRes());

            // The tag carries the theme, so selectColor and onCheckedChanged can map a toggle back
            // to its theme.
            toggle.setTag(colorList[i]);
            toggle.setOnCheckedChangeListener(this);
            // Only slots that receive a theme are made visible here.
            toggleContainer.setVisibility(View.VISIBLE);
            toggles.add(toggle);
        }
    }

    //Necessary to prevent onCheckedChanged from triggering. It would cause a stack exception.
    private void setCheckedSilently(CompoundButton button, boolean isChecked) {
        button.setOnCheckedChangeListener(null);
        button.setChecked(isChecked);
        button.setOnCheckedChangeListener(this);
    }

    /**
     * Checks the toggle whose tagged theme equals the given one and unchecks all others, without
     * notifying the listener. A theme that is not in the list leaves every toggle unchecked.
     */
    public void selectColor(CustomTheme theme) {
        for (ToggleButton toggleButton : toggles) {
            Object obj = toggleButton.getTag();
            if (obj instanceof CustomTheme) {
                boolean isChecked = ((CustomTheme) obj).equals(theme);
                setCheckedSilently(toggleButton, isChecked);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Object obj = buttonView.getTag();
            if (obj instanceof CustomTheme) {
                // Only a change to checked reports a color, so the listener hears each user pick
                // once.
                listener.onColorSelected((CustomTheme) obj);
            }

            for (ToggleButton toggleButton : toggles) {
                if (!buttonView.equals(toggleButton)) {
                    setCheckedSilently(toggleButton, false);
                }
            }
        } else {
            // Tapping the checked toggle again would uncheck it; this re-checks it, so the
            // selection can only move to another toggle.
            setCheckedSilently(buttonView, true);
        }
    }

    public interface ColorSelectionListener {
        void onColorSelected(CustomTheme theme);
    }
}
