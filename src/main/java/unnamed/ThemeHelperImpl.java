package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import net.syravo.theme.ColorPalette;

/**
 * Colours of the current theme, resolved for a screen.
 */
public class ThemeHelperImpl extends ThemeHelper {

    /** The resolved primary colour of the current palette. */
    public int getPrimaryColor(Context context) {
        return ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor());
    }

    /** Text on the primary colour: white. */
    public int getTextColor(Context context) {
        return ContextCompat.getColor(context, net.syravo.R.color.always_white);
    }
}
