/*
 * Builds the list of non-custom palettes as PaletteRow views, each followed by a delimiter. It
 * keeps the rows as a single choice by checking only the row whose palette equals the one passed
 * to selectPalette. setPremiumUnlocked shows the premium badge on hidden palettes while the pro
 * version is locked.
 */
package net.syravo.ui.colors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.ChangeColorsActivity;
import net.syravo.theme.ColorPalette;

public class PaletteRowList {
    private List<PaletteRow> rows = new ArrayList<>();

    public PaletteRowList(ViewGroup listRoot, ColorPalette currentColorPalette, PaletteRowList.PaletteSelectionListener listener, ChangeColorsActivity.MessageListener premiumCallback) {
        LayoutInflater inflater = LayoutInflater.from(listRoot.getContext());

        for (ColorPalette colorPalette : ColorPalette.getNonCustom()) {
            View row = inflater.inflate(R.layout.view_color_palette_row, listRoot, false);

            rows.add(new PaletteRow(row, colorPalette, listener, premiumCallback));
            listRoot.addView(row);
            // Passing true attaches the delimiter straight to listRoot, so every row, including
            // the last, is followed by one.
            inflater.inflate(R.layout.delimiter, listRoot, true);
        }

        selectPalette(currentColorPalette);
    }

    //Shows whether a premium tag should be displayed
    public void setPremiumUnlocked(boolean isUnlocked) {
        for (PaletteRow paletteRow : rows) {
            // A row is locked only when the pro version is not unlocked and its palette is hidden.
            // With the pro version bought, no row is locked.
            paletteRow.setPremiumLocked(!isUnlocked && paletteRow.getPalette().isHidden());
        }
    }

    public void selectPalette(ColorPalette colorPalette) {
        for (PaletteRow paletteRow : rows) {
            // Each row is set explicitly, so the previously checked row is cleared in the same
            // pass.
            paletteRow.setSelected(colorPalette.equals(paletteRow.getPalette()));
        }
    }

    public interface PaletteSelectionListener {
        void onPaletteSelected(ColorPalette colorPalette);
    }
}
