package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * One plan card of the purchase screen.
 */
public class PurchaseCardController extends ViewController {
    public final int kind;

    public PurchaseCardController(int kind) {
        this.kind = kind;
    }

    /** A rounded rectangle filled with a resolved colour. */
    public static Drawable createRoundedBackground(int color, int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);
        return background;
    }
}
