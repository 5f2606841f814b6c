package unnamed;

/**
 * One slice of a pie chart: its value, which sets its share of the circle, and its colour.
 */
public class PieSlice {

    public final int value;
    public final int color;

    public PieSlice(int value, int color) {
        this.value = value;
        this.color = color;
    }
}
