package unnamed;

/** Runs a screen action while the screen is active; otherwise keeps the last one for later. */
public class ActionHolder {
    public final Object owner;
    public boolean active;
    public int counter;
    public Runnable pendingAction;

    public ActionHolder(Object owner) {
        this.owner = owner;
    }

    public void run(Runnable action) {
        if (active) {
            counter++;
            action.run();
        } else {
            pendingAction = action;
        }
    }
}
