package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn at a chart point; its bounds are already set.
 */
public class PointIcon {

    public final Drawable drawable;

    public PointIcon(Drawable drawable) {
        this.drawable = drawable;
    }
}
