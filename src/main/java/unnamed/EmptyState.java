package unnamed;

/**
 * A section state that only names its kind.
 */
public class EmptyState {
    public final int kind;

    public EmptyState(int kind) {
        this.kind = kind;
    }
}
