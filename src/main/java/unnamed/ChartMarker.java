package unnamed;

/** A marked day of a chart (its index, position) with the label shown above it. */
public class ChartMarker {
    public final int position;
    public final String label;

    public ChartMarker(int position, String label) {
        this.position = position;
        this.label = label;
    }
}
