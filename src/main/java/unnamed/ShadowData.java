package unnamed;

/**
 * The shadowed security row: its two colours and accent.
 */
public class ShadowData {
    /** Nothing to show; compared by identity. */
    public static final ShadowData EMPTY = new ShadowData(0, 0, 0);

    public final int startColor;
    public final int endColor;
    public final int accentColor;

    public ShadowData(int startColor, int endColor, int accentColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.accentColor = accentColor;
    }
}
