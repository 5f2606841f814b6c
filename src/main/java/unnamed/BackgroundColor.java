package unnamed;

/**
 * The contrast band at the top of a purchase screen, drawn by PurchaseLongRectangle as its data;
 * NONE (compared by identity) hides it.
 */
public class BackgroundColor extends net.syravo.views.custom.PurchaseLongRectangle.RectangleData {
    public static final BackgroundColor NONE = new BackgroundColor(0);

    /** A resolved colour. */
    public BackgroundColor(int color) {
        super(color);
    }
}
