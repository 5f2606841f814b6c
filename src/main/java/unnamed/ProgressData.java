package unnamed;

/**
 * What a gradient progress bar shows: progress from 0 to 1, the bar's colour and its background
 * colour (ARGB values).
 */
public class ProgressData {

    public final float progress;
    public final int color;
    public final int backgroundColor;

    public ProgressData(float progress, int color, int backgroundColor) {
        this.progress = progress;
        this.color = color;
        this.backgroundColor = backgroundColor;
    }
}
