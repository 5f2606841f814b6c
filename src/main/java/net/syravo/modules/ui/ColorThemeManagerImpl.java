package net.syravo.modules.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import common.IntPair;
import net.syravo.theme.ColorPalette;

/**
 * The gradient runs from the palette's primary colour to its onboarding colour; the price label
 * takes the accent colour.
 */
public class ColorThemeManagerImpl implements ColorThemeManager {

    @Override
    public IntPair<Integer, Integer> getGradientColors(Context context) {
        ColorPalette palette = ColorPalette.getCurrent();
        return new IntPair<>(ContextCompat.getColor(context, palette.getPrimaryColor()),
                ContextCompat.getColor(context, palette.getOnboardingColorRes()));
    }

    @Override
    public int getPriceColor(Context context) {
        return ContextCompat.getColor(context, ColorPalette.getCurrent().getAccentColor());
    }
}
