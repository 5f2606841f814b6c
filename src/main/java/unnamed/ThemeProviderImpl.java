package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import net.syravo.theme.ColorPalette;

/**
 * The current theme is the current colour palette; its header colour is a pale tint of the
 * palette's primary colour, under the header's dark title.
 */
public final class ThemeProviderImpl implements ThemeProvider {

    public ThemeProviderImpl() {
    }

    public Theme getCurrentTheme() {
        return new Theme(ColorPalette.getCurrent());
    }

    public static final class Theme {
        private final ColorPalette palette;

        Theme(ColorPalette palette) {
            this.palette = palette;
        }

        public Palette getPalette() {
            return new Palette(palette);
        }
    }

    public static final class Palette {
        private final ColorPalette palette;

        Palette(ColorPalette palette) {
            this.palette = palette;
        }

        public int getHeaderColor(Context context) {
            return compat.graphics.color.ColorCompat.adjust(ContextCompat.getColor(context, palette.getPrimaryColor()), 50);
        }
    }
}
