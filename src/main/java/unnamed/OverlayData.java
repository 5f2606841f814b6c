package unnamed;

/**
 * The questions section of the holiday purchase screen (how many questions it shows).
 */
public class OverlayData {
    /** Nothing to show; compared by identity. */
    public static final OverlayData EMPTY = new OverlayData(0);

    public final int count;

    public OverlayData(int count) {
        this.count = count;
    }
}
