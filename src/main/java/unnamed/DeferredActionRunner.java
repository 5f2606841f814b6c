package unnamed;

/** Runs a screen action while the screen is active; otherwise keeps the last one for later. */
public class DeferredActionRunner {
    public final Object callback;
    public boolean active;
    public int count;
    public Runnable pending;

    public DeferredActionRunner(Object callback) {
        this.callback = callback;
    }

    public void run(Runnable action) {
        if (active) {
            count++;
            action.run();
        } else {
            pending = action;
        }
    }
}
