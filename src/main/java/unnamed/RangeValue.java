package unnamed;

/** A day's range on a chart, start to end (0 to 1); negative for a day without data. */
public class RangeValue {
    public final float start;
    public final float end;

    public RangeValue(float start, float end) {
        this.start = start;
        this.end = end;
    }
}
