package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable to draw in a rectangle, rounded to whole pixels.
 */
public class DrawableItem {

    public final Drawable drawable;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public DrawableItem(Drawable drawable, float left, float top, float right, float bottom) {
        this.drawable = drawable;
        this.left = Math.round(left);
        this.top = Math.round(top);
        this.right = Math.round(right);
        this.bottom = Math.round(bottom);
    }
}
