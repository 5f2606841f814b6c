package unnamed;

/**
 * A point of a chart: its position (x, and y where the chart has one), and for a dot chart the
 * dot's size in pixels, the count it stands for and the text drawn on it (null for none).
 */
public class ChartPoint {

    public final float x;
    public final float y;
    public final float size;
    public final int count;
    public final String label;

    public ChartPoint(float x, float y) {
        this(x, y, 0, 0, null);
    }

    public ChartPoint(float x, float size, int count, String label) {
        this(x, 0, size, count, label);
    }

    private ChartPoint(float x, float y, float size, int count, String label) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.count = count;
        this.label = label;
    }
}
