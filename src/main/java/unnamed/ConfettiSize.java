package unnamed;

/**
 * A confetti piece's size (dp) and mass.
 */
public class ConfettiSize {
    public final int sizeInDp;
    public final float mass;

    public ConfettiSize(int sizeInDp, float mass) {
        this.sizeInDp = sizeInDp;
        this.mass = mass;
    }
}
