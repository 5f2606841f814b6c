/*
 * Drives five mood toggles plus a primary toggle as a single-choice picker. Each toggle stores a
 * chevron view in its tag, and only the selected toggle's chevron is shown. onCheckedChanged
 * records the selection in selectedButton, reports its index to the MoodSelectionListener and
 * silently unchecks the other toggles. getSelectedIndex turns the selection into a position, using
 * CustomTheme.lastSlot for the primary toggle. updateColors paints all toggles from a theme array,
 * and updateSelectedMood repaints only the selected one; the latter reads selectedButton, which
 * selectDefaultMood or a tap must set first.
 */
package net.syravo.ui.colors;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.emoji.Mood;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model2.Pair2;
import net.syravo.theme.CustomTheme;
import net.syravo.util.ColorHelper;

public class MoodPickerView implements CompoundButton.OnCheckedChangeListener {
    private Context context;
    /**
     * Mood toggles in MOOD_BUTTON_IDS order, each paired with the database Mood matched by its
     * predefined id. The list position is the index reported to the listener.
     */
    private List<Pair2<ToggleButton, Mood>> moodButtons;
    private MoodSelectionListener listener;
    private ToggleButton primaryButton;
    /**
     * The selected toggle, either a mood toggle or the primary one; it stays null until
     * selectDefaultMood or a tap sets it.
     */
    private CompoundButton selectedButton;

    private static final int[] MOOD_BUTTON_IDS = new int[]{
            R.id.btn_mood_rad,
            R.id.btn_mood_good,
            R.id.btn_mood_meh,
            R.id.btn_mood_fugly,
            R.id.btn_mood_awful
    };

    /**
     * Chevron i sits under mood button i; the primary toggle's chevron is looked up separately in
     * bindPrimaryButton.
     */
    private static final int[] CHEVRON_IDS = new int[]{
            R.id.chevron_1,
            R.id.chevron_2,
            R.id.chevron_3,
            R.id.chevron_4,
            R.id.chevron_5,

    };

    public MoodPickerView(View rootView, PredefinedMood[] moodList, Map<Long, Mood> databaseMoods, MoodSelectionListener callback) {
        this.context = rootView.getContext();
        this.moodButtons = new ArrayList<>();
        this.listener = callback;

        bindMoodButtons(rootView, moodList, databaseMoods);
        bindPrimaryButton(rootView);
    }

    /**
     * Paints mood toggle i with colors[i], so the array needs at least five entries, and checks
     * only the selected toggle. These setChecked calls are not silent, so any change they cause
     * goes through onCheckedChanged.
     */
    private void updateMoodButtons(CustomTheme[] colors) {
        for (int i = 0; i < moodButtons.size(); i++) {
            Pair2<ToggleButton, Mood> moodPair = moodButtons.get(i);

            ColorHelper.setToggleBackground(context, moodPair, colors[i].getColorRes());
            moodPair.first.setChecked(moodPair.first.equals(selectedButton));
        }
    }

    private void updatePrimaryButton(CustomTheme theme) {
        ColorHelper.setHamburgerToggleBackground(context, primaryButton, theme.getColorRes());
        primaryButton.setChecked(primaryButton.equals(selectedButton));
    }

    /**
     * moodList[i] must describe the mood shown by MOOD_BUTTON_IDS[i], so it needs at least five
     * entries. Its id picks the database Mood, and an id missing from the map puts null in the
     * pair.
     */
    private void bindMoodButtons(View rootView, PredefinedMood[] moodList, Map<Long, Mood> databaseMoods) {
        for (int i = 0; i < MOOD_BUTTON_IDS.length; i++) {
            ToggleButton moodButton = (ToggleButton) rootView.findViewById(MOOD_BUTTON_IDS[i]);
            moodButton.setOnCheckedChangeListener(this);

            View chevron = rootView.findViewById(CHEVRON_IDS[i]);
            ColorHelper.tintView(chevron, R.color.delimiter_chevron);
            // Keeping the chevron in the tag lets onCheckedChanged show or hide it without another
            // lookup.
            moodButton.setTag(chevron);

            moodButtons.add(new Pair2<>(moodButton, databaseMoods.get(moodList[i].getId())));
        }
    }

    private void bindPrimaryButton(View rootView) {
        View chevron = rootView.findViewById(R.id.chevron_6);
        ColorHelper.tintView(chevron, R.color.delimiter_chevron);

        primaryButton = (ToggleButton) rootView.findViewById(R.id.btn_primary);
        primaryButton.setTag(chevron);
        primaryButton.setOnCheckedChangeListener(this);
    }

    //Necessary to prevent onCheckedChanged from triggering. It would cause a stack exception.
    private void setCheckedSilently(CompoundButton button, boolean isChecked) {
        button.setOnCheckedChangeListener(null);
        button.setChecked(isChecked);
        button.setOnCheckedChangeListener(this);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the chevron's space, so hiding it does not shift the layout. A
     * tag that is not a View is ignored.
     */
    private void setChevronVisible(Object object, boolean isVisible) {
        if(object instanceof View) {
            ((View)object).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Repaints only the selected toggle in the theme's color. When the primary toggle is selected,
     * it uses that toggle's own background style.
     */
    public void updateSelectedMood(CustomTheme theme) {
        if(selectedButton.equals(primaryButton)) {
            ColorHelper.setHamburgerToggleBackground(context, primaryButton, theme.getColorRes());
        } else {
            for(Pair2<ToggleButton, Mood> moodPair : moodButtons) {
                if(moodPair.first.equals(selectedButton)) {
                    ColorHelper.setToggleBackground(context, moodPair, theme.getColorRes());
                    return;
                }
            }
        }
    }

    public void updateColors(CustomTheme[] themes, CustomTheme primaryTheme) {
        updateMoodButtons(themes);
        updatePrimaryButton(primaryTheme);
    }

    public int getSelectedIndex() {
        // The primary button, or no match, maps to CustomTheme.lastSlot.
        int moodIndex = CustomTheme.lastSlot;

        // For example, with the third mood toggle selected, this returns 2.
        for (int i = 0; i < moodButtons.size(); i++) {
            if (selectedButton.equals(moodButtons.get(i).first)) {
                moodIndex = i;
                break;
            }
        }

        return moodIndex;
    }

    /**
     * Selects the first mood toggle only when nothing is selected. The non-silent setChecked runs
     * onCheckedChanged, which reports index 0 to the listener and unchecks the rest.
     */
    public void selectDefaultMood() {
        if(selectedButton == null) {
            selectedButton = moodButtons.get(0).first;
            selectedButton.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            // Recorded before the callback, because getSelectedIndex reads it.
            selectedButton = buttonView;
            setChevronVisible(buttonView.getTag(), true);

            //Callback for mood selection changed
            listener.onMoodSelected(getSelectedIndex());

            // The loop skips the toggle just checked. When the primary toggle is checked, all five
            // mood toggles are cleared here.
            for (Pair2<ToggleButton, Mood> toggleButton : moodButtons) {
                if (!toggleButton.first.equals(buttonView)) {
                    setCheckedSilently(toggleButton.first, false);
                    setChevronVisible(toggleButton.first.getTag(), false);
                }
            }

            if (!primaryButton.equals(buttonView)) {
                setCheckedSilently(primaryButton, false);
                setChevronVisible(primaryButton.getTag(), false);
            }
        } else {
            // A tap on the selected toggle unchecks it; this restores it, so the selection never
            // becomes empty once set.
            setCheckedSilently(selectedButton, true);
            setChevronVisible(selectedButton.getTag(), true);
        }
    }


    public interface MoodSelectionListener {
        void onMoodSelected(int index);
    }
}
