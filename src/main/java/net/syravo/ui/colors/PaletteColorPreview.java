/*
 * Shows a palette as five tinted swatches: swatch i gets the palette's color i, so the palette
 * needs at least five colors. bindPalette can be called again to redraw, as PaletteRow does after
 * reversing the palette.
 */
package net.syravo.ui.colors;

import android.view.View;
import android.widget.ImageView;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;

public class PaletteColorPreview {
    private View rootView;

    private static final int[] COLOR_IDS = new int[]{
            R.id.color_1,
            R.id.color_2,
            R.id.color_3,
            R.id.color_4,
            R.id.color_5
    };

    public PaletteColorPreview(View rootView) {
        this.rootView = rootView;
    }

    public void bindPalette(ColorPalette colorPalette) {
        for (int i = 0; i < COLOR_IDS.length; i++) {
            ImageView colorView = (ImageView) rootView.findViewById(COLOR_IDS[i]);
            ColorHelper.tintDrawableFromResource(rootView.getContext(), colorView.getDrawable(), colorPalette.getColors()[i]);
        }
    }
}
