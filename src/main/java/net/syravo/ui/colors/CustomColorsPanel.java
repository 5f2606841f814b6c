/*
 * Builds the custom-color screen from three parts: a MoodPickerView of five mood slots plus a
 * primary slot, a ColorToggleGroup of all CustomTheme values, and an overlay shown until the pro
 * version is purchased. Picking a slot in the mood picker makes the color list show that slot's
 * theme. Picking a color repaints the slot and saves it through the dialog module, and for the
 * primary slot it also reports the new color. createView must run first, because refreshColors
 * does nothing until moodPicker exists.
 */
package net.syravo.ui.colors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.ChangeColorsActivity;
import net.syravo.emoji.PredefinedMood;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.CustomTheme;
import net.syravo.util.ColorHelper;

public class CustomColorsPanel implements MoodPickerView.MoodSelectionListener, ColorToggleGroup.ColorSelectionListener {

    private View premiumOverlay;
    private MoodPickerView moodPicker;
    private ColorToggleGroup colorList;

    private ChangeColorsActivity.MessageListener premiumCallback;
    private ChangeColorsActivity.ColorListener colorChangeCallback;

    public CustomColorsPanel(ChangeColorsActivity.MessageListener premiumCallback, ChangeColorsActivity.ColorListener colorChangeCallback) {
        this.premiumCallback = premiumCallback;
        this.colorChangeCallback = colorChangeCallback;
    }

    /**
     * Clicking the overlay opens the premium prompt through premiumCallback instead of reaching
     * the controls under it.
     */
    private void bindPremiumOverlay(View rootView) {
        premiumOverlay = rootView.findViewById(R.id.premium_overlay);
        premiumOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                premiumCallback.onPremiumClicked("change_colors_custom");
            }
        });

        ColorHelper.tintViewForTheme(premiumOverlay.findViewById(R.id.text_learn_more));
    }

    private boolean isCustomUnlocked() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    /**
     * Repaints every slot from the stored themes. The first mood slot is selected only when
     * nothing is selected yet, so a later refresh keeps the user's current slot.
     */
    private void refreshColors() {
        if (moodPicker != null) {
            moodPicker.updateColors(CustomTheme.getThemes(), CustomTheme.getSelected());
            moodPicker.selectDefaultMood();
            updatePremiumOverlay();
        }
    }

    /**
     * Relies on premiumOverlay having been bound by bindPremiumOverlay during createView.
     */
    private void updatePremiumOverlay() {
        if (isCustomUnlocked()) {
            premiumOverlay.setVisibility(View.GONE);
        } else {
            premiumOverlay.setVisibility(View.VISIBLE);
            ColorHelper.tintViewForTheme(premiumOverlay.findViewById(R.id.text_learn_more));
        }
    }

    /**
     * ColorToggleGroup calls this only for a user's pick, never from selectColor, so syncing the
     * list to a slot saves nothing.
     */
    @Override
    public void onColorSelected(CustomTheme theme) {
        // This is CustomTheme.lastSlot when the primary button is selected, otherwise the
        // mood button's position.
        int moodIndex = moodPicker.getSelectedIndex();
        // Only the primary slot changes the app color right away. For example, with the second
        // mood slot selected, moodIndex is 1, and only that slot is repainted and saved.
        if (CustomTheme.lastSlot == moodIndex) {
            colorChangeCallback.onColorChanged(theme.getColorRes());
        }

        moodPicker.updateSelectedMood(theme);
        // Saves the theme under the slot index, which is CustomTheme.lastSlot for the primary
        // slot.
        Modules.getInstance().getDialogModule().saveCustomColor(moodIndex, theme);
    }

    @Override
    public void onMoodSelected(int index) {
        // Shows the chosen slot's current color in the list. The primary slot reads
        // CustomTheme.getSelected, and each mood slot reads the theme at its own index.
        if (CustomTheme.lastSlot == index) {
            colorList.selectColor(CustomTheme.getSelected());
        } else {
            colorList.selectColor(CustomTheme.getThemes()[index]);
        }

    }

    public View createView(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View rootView = inflater.inflate(R.layout.layout_color_custom, container, false);

        moodPicker = new MoodPickerView(
                rootView.findViewById(R.id.mood_picker),
                PredefinedMood.values(),
                Modules.getInstance().getSyncStateModule().getEntriesById(),
                this);

        // The color list must exist before refreshColors runs. Selecting the default mood there
        // calls onMoodSelected, which uses colorList.
        colorList = new ColorToggleGroup(
                (ViewGroup) rootView.findViewById(R.id.color_list),
                CustomTheme.values(),
                this);

        bindPremiumOverlay(rootView);
        refreshColors();
        return rootView;
    }

    /**
     * Once the pro version is unlocked, switches the palette to CUSTOM and reports the selected
     * custom primary color. In both cases it then refreshes the slots and the overlay.
     */
    public void onPremiumChanged() {
        if (isCustomUnlocked()) {
            Modules.getInstance().getDialogModule().setColorPalette(ColorPalette.CUSTOM);
            colorChangeCallback.onColorChanged(CustomTheme.getSelectedColorRes());
        }

        refreshColors();
    }
}
