package net.syravo.modules.ui;

import android.content.Context;

import common.IntPair;

/**
 * Colours of the free-trial screen in the current theme (ServiceLocator builds
 * ColorThemeManagerImpl).
 */
public interface ColorThemeManager {

    /** The resolved top and bottom colours of the screen's gradient. */
    IntPair<Integer, Integer> getGradientColors(Context context);

    /** The resolved colour of the price label. */
    int getPriceColor(Context context);
}
