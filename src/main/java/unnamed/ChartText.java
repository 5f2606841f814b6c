package unnamed;

import android.graphics.Paint;

/** A chart label: its text, where it is drawn and with which paint. */
public class ChartText {
    public final String text;
    public final float x;
    public final float y;
    public final Paint paint;

    public ChartText(String text, float x, float y, Paint paint) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.paint = paint;
    }
}
