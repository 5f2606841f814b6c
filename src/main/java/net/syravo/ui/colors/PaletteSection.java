/*
 * Builds the palette tab: a PaletteRowList of selectable palettes and a PalettePreviewMoods that
 * shows the chosen palette on the mood buttons. onPaletteSelected, called by the rows, saves the
 * pick through the dialog module and reports its primary color. It then refreshes the preview, the
 * checked row and the premium locks. createView must run first, since refreshSelection does
 * nothing until both views exist.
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

public class PaletteSection implements PaletteRowList.PaletteSelectionListener {

    private PaletteRowList paletteRows;
    private PalettePreviewMoods moodPreview;

    private ChangeColorsActivity.MessageListener premiumCallback;
    private ChangeColorsActivity.ColorListener colorChangeCallback;

    public PaletteSection(ChangeColorsActivity.MessageListener premiumCallback, ChangeColorsActivity.ColorListener colorChangeCallback) {
        this.premiumCallback = premiumCallback;
        this.colorChangeCallback = colorChangeCallback;
    }

    private void bindViews(View rootView) {
        //Initialize list of palettes
        paletteRows = new PaletteRowList(
                (ViewGroup) rootView.findViewById(R.id.color_palette_list),
                ColorPalette.getCurrent(),
                this,
                premiumCallback);

        moodPreview = new PalettePreviewMoods(
                rootView.findViewById(R.id.mood_picker),
                PredefinedMood.values(),
                Modules.getInstance().getSyncStateModule().getEntriesById());
    }

    private void refreshSelection(ColorPalette colorPalette) {
        if(paletteRows != null && moodPreview != null) {
            moodPreview.bindPalette(colorPalette);
            paletteRows.selectPalette(colorPalette);
            // Lock state is read again from the purchase flag on every refresh, so a purchase
            // shows up on the next selection.
            paletteRows.setPremiumUnlocked(AppPreferences.getValue(AppPreferences.isProVersionPurchased));
        }
    }

    public View createView(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View rootView = inflater.inflate(R.layout.layout_color_palettes, container, false);
        bindViews(rootView);
        refreshSelection(ColorPalette.getCurrent());
        return rootView;
    }

    @Override
    public void onPaletteSelected(ColorPalette colorPalette) {
        // Saving comes before reporting and refreshing, so anything reacting to the color change
        // sees the new palette stored.
        Modules.getInstance().getDialogModule().setColorPalette(colorPalette);
        colorChangeCallback.onColorChanged(colorPalette.getPrimaryColor());
        refreshSelection(colorPalette);
    }

    public void selectDefaultPalette() {
        // When the current palette is custom, the last selected palette is applied instead.
        // Otherwise the current palette is applied again, which saves it and reports its color
        // once more.
        onPaletteSelected(ColorPalette.getCurrent().isCustom() ? ColorPalette.getLastSelected() : ColorPalette.getCurrent());
    }
}
