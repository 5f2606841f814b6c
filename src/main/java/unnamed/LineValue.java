package unnamed;

/** A day's value on a chart line, 0 (bottom) to 1 (top); negative for a day without data. */
public class LineValue {
    public final float value;

    public LineValue(float value) {
        this.value = value;
    }
}
