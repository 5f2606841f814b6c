package net.syravo.core;

import net.syravo.theme.ColorPalette;

/**
 * The colours of the palette the user picked, as older screens ask for them. Values are colour
 * resource ids of the current {@link ColorPalette}.
 */
public final class AppContext {

    private final ColorPalette palette;

    private AppContext(ColorPalette palette) {
        this.palette = palette;
    }

    public static AppContext getCurrent() {
        return new AppContext(ColorPalette.getCurrent());
    }

    public int getPrimaryColor() {
        return palette.getPrimaryColor();
    }

    public int getHeaderColor() {
        return palette.getOnboardingColorRes();
    }
}
