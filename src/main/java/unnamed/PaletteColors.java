package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.syravo.theme.ColorPalette;

/**
 * The colours of one slot of the left-out net.syravo.common.ColorPalette, keyed by the slot
 * number it is built with: a palette's main colour, colour list or accent, read from the built
 * twin net.syravo.theme.ColorPalette as colour resource ids.
 */
public class PaletteColors implements AccentColorProvider {

    private static final String[] SLOTS = {
            "RETRO:main", "RETRO:colors", "COTTON_CANDY:main", "COTTON_CANDY:colors", "CUSTOM:main",
            "PINES:main", "CUSTOM:colors", "ORIGINAL:main", "ORIGINAL:colors", "ORIGINAL:accent",
            "POPSICLE:main", "POPSICLE:colors", "POPSICLE:accent", "CHILL:main", "PINES:colors",
            "TRAFFIC:main", "TRAFFIC:colors", "TRAFFIC:accent", "CAMOUFLAGE:main", "CAMOUFLAGE:colors",
            "CAMOUFLAGE:accent"};

    private final int slot;

    public PaletteColors(int slot) {
        this.slot = slot;
    }

    @Override
    public Object get() {
        return resolve(SLOTS[slot]);
    }

    /** "PALETTE:role" to the twin palette's primary colour, colour list or accent colour. */
    static Object resolve(String slot) {
        String[] parts = slot.split(":");
        ColorPalette palette = ColorPalette.valueOf(parts[0]);
        switch (parts[1]) {
            case "main":
                return palette.getPrimaryColor();
            case "accent":
                return palette.getAccentColor();
            default:
                List<Integer> colors = new ArrayList<>();
                for (int color : palette.getColors()) {
                    colors.add(color);
                }
                return colors;
        }
    }
}
