package unnamed;

/**
 * A label under a scale distribution row, drawn from (x, y), y being the baseline.
 */
public class ScaleDistributionLabel {

    public final String label;
    public final float x;
    public final float y;

    public ScaleDistributionLabel(String label, float x, float y) {
        this.label = label;
        this.x = x;
        this.y = y;
    }
}
