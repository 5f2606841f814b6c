package unnamed;

/** Receives the date picked on the new-milestone date screen (7). */
public class DateCallback {
    public final int kind;
    public final Object target;

    public DateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
