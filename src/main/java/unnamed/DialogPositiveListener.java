package unnamed;

/** Positive button of a dialog (index, action): runs the action. */
public class DialogPositiveListener implements Runnable {
    public final int index;
    public final Runnable action;

    public DialogPositiveListener(int index, Runnable action) {
        this.index = index;
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
