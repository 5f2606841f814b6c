package unnamed;

/**
 * A relative point on the confetti view (0 to 1 each way).
 */
public class ConfettiPoint {
    public final double x;
    public final double y;

    public ConfettiPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
