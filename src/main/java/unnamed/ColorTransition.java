package unnamed;

/**
 * Two colours a view blends between, with the blend step.
 */
public class ColorTransition {
    public final int startColor;
    public final int endColor;
    public final int step;

    public ColorTransition(int startColor, int endColor, int step) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.step = step;
    }
}
