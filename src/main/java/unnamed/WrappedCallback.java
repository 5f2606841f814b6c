package unnamed;

/** A screen action wrapped as a Runnable. */
public class WrappedCallback implements Runnable {
    public final int kind;
    public final Runnable action;

    public WrappedCallback(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
