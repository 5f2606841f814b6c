package unnamed;

/**
 * The drag callback of a screen's floating bar, keyed by the screen's index.
 */
public class DispatchCallback extends AutoScrollCallback {
    public final int index;

    public DispatchCallback(int index) {
        this.index = index;
    }
}
