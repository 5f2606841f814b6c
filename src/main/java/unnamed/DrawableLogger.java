/*
 * Supplies an accent colour for the palette slot number in arg0: it maps the slot to a palette key
 * and lets PaletteColors resolve that key.
 */
package unnamed;

public class DrawableLogger implements AccentColorProvider {
    public Object arg0;

    public DrawableLogger(Object arg0) {
        this.arg0 = arg0;
    }

    /**
     * Indexed by slot minus 13, so these 17 keys cover slots 13 to 29; slot 15 maps to
     * "PEPPERMINT:colors".
     */
    private static final String[] PALETTE_SLOTS = {
            "PEPPERMINT:main", "FADED:main", "PEPPERMINT:colors", "FADED:colors", "SUNSET:main",
            "SUNSET:colors", "SUNSET:accent", "ESKIMO:main", "ESKIMO:colors", "NINETEEN_EIGHTIES:main",
            "NINETEEN_EIGHTIES:colors", "CHILL:colors", "PUMPKIN:main", "PUMPKIN:colors",
            "PEPPERMINT:accent", "GRASS:main", "GRASS:colors"};

    /** As a palette slot (numbers 13 to 29) of the left-out common.ColorPalette: see PaletteColors. */
    @Override
    public Object get() {
        // arg0 must be an Integer: a slot outside 13 to 29 throws ArrayIndexOutOfBoundsException,
        // and null throws NullPointerException on unboxing.
        return PaletteColors.resolve(PALETTE_SLOTS[(Integer) arg0 - 13]);
    }

    public static void reportError(String arg0) {
    }
}
