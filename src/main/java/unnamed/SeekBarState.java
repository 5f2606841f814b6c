package unnamed;

/** The lightness slider of the share entry settings sheet: card colour and lightness (0..1). */
public class SeekBarState {
    public final int color;
    public final float lightness;

    public SeekBarState(int color, float lightness) {
        this.color = color;
        this.lightness = lightness;
    }
}
