package unnamed;

/**
 * The line along which confetti is emitted.
 */
public class ConfettiEmitterPosition {
    public final ConfettiPoint start;
    public final ConfettiPoint end;

    public ConfettiEmitterPosition(ConfettiPoint start, ConfettiPoint end) {
        this.start = start;
        this.end = end;
    }
}
