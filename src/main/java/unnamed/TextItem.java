package unnamed;

import android.graphics.Paint;

/**
 * A text to draw at a baseline point, with its paint.
 */
public class TextItem {

    public final String text;
    public final float x;
    public final float y;
    public final Paint paint;

    public TextItem(String text, float x, float y, Paint paint) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.paint = paint;
    }
}
