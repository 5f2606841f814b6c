package unnamed;

/**
 * The contrast band at the top of a purchase screen; NONE (compared by identity) hides it.
 */
public class BackgroundColor {
    public static final BackgroundColor NONE = new BackgroundColor(0);

    /** A resolved colour. */
    public final int color;

    public BackgroundColor(int color) {
        this.color = color;
    }
}
