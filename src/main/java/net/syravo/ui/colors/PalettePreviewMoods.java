/*
 * Previews a palette on the mood picker layout, with no selection logic. The constructor pairs the
 * five mood toggles with their database moods. bindPalette then paints toggle i with the palette's
 * color i and paints the primary toggle with the palette's primary color.
 */
package net.syravo.ui.colors;

import android.view.View;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.emoji.Mood;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model2.Pair2;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;

public class PalettePreviewMoods {
    private View rootView;
    private List<Pair2<ToggleButton, Mood>> moodButtons;

    private static final int[] MOOD_BUTTON_IDS = new int[]{
            R.id.btn_mood_rad,
            R.id.btn_mood_good,
            R.id.btn_mood_meh,
            R.id.btn_mood_fugly,
            R.id.btn_mood_awful
    };

    /**
     * moodList[i] supplies the id for MOOD_BUTTON_IDS[i], so the array needs at least five
     * entries; an id missing from the map puts null in the pair.
     */
    public PalettePreviewMoods(View rootView, PredefinedMood[] moodList, Map<Long, Mood> databaseMoods ) {
        this.rootView = rootView;
        this.moodButtons = new ArrayList<>();

        //Process mood buttons
        for (int i = 0; i < MOOD_BUTTON_IDS.length; i++) {
            ToggleButton moodButton = (ToggleButton) rootView.findViewById(MOOD_BUTTON_IDS[i]);
            Mood mood = databaseMoods.get(moodList[i].getId());
            moodButtons.add(new Pair2<>(moodButton, mood));
        }
    }

    private void updateMoodButtons(ColorPalette palette) {
        for (int i = 0; i < moodButtons.size(); i++) {
            // Color i goes to mood toggle i, so the palette needs at least as many colors as there
            // are toggles.
            ColorHelper.setToggleBackground(rootView.getContext(), moodButtons.get(i), palette.getColors()[i]);
        }
    }

    private void updatePrimaryButton(ColorPalette palette) {
        ToggleButton primaryButton = (ToggleButton) rootView.findViewById(R.id.btn_primary);
        ColorHelper.setHamburgerToggleBackground(rootView.getContext(), primaryButton, palette.getPrimaryColor());
    }

    public void bindPalette(ColorPalette colorPalette) {
        updateMoodButtons(colorPalette);
        updatePrimaryButton(colorPalette);
    }
}
