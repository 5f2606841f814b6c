package unnamed;

/** What the colour picker offers (kind, current palette, whether every colour may be chosen). */
public class ColorPickerArgs {
    public final int kind;
    public final ColorPalette palette;
    public final boolean canUseAllColors;

    public ColorPickerArgs(int kind, ColorPalette palette, boolean canUseAllColors) {
        this.kind = kind;
        this.palette = palette;
        this.canUseAllColors = canUseAllColors;
    }
}
