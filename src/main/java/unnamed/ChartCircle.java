package unnamed;

/** A filled dot of a chart: centre, radius and colour. */
public class ChartCircle {
    public final float x;
    public final float y;
    public final float radius;
    public final int color;

    public ChartCircle(float x, float y, float radius, int color) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.color = color;
    }
}
