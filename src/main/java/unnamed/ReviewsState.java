package unnamed;

/**
 * The user reviews section: its two colours; EMPTY hides it.
 */
public class ReviewsState {
    /** Compared by identity. */
    public static final ReviewsState EMPTY = new ReviewsState(0, 0);

    public final int startColor;
    public final int endColor;

    public ReviewsState(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
