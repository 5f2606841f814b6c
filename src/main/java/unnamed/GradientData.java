package unnamed;

/**
 * The trial section's gradient: its two ends and the colours drawn on it.
 */
public class GradientData {
    /** Nothing to show; compared by identity. */
    public static final GradientData EMPTY = new GradientData(0, 0, null);

    public final int startColor;
    public final int endColor;
    public final GradientColors colors;

    public GradientData(int startColor, int endColor, GradientColors colors) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.colors = colors;
    }
}
