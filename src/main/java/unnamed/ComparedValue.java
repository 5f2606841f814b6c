package unnamed;

/** A day's value on the compared line of a chart, 0 to 1; negative for a day without data. */
public class ComparedValue {
    public final float value;

    public ComparedValue(float value) {
        this.value = value;
    }
}
