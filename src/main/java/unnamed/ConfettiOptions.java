package unnamed;

/**
 * How long confetti is emitted (ms) and how many pieces per millisecond.
 */
public class ConfettiOptions {
    public long duration;
    public float rate;
}
