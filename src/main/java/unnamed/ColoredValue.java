package unnamed;

/** A day's dot on a chart: value 0 (bottom) to 1 (top), negative for none, and its colour. */
public class ColoredValue {
    public final float value;
    public final int color;

    public ColoredValue(float value, int color) {
        this.value = value;
        this.color = color;
    }
}
