package unnamed;

/**
 * Runs a screen's back press while the screen is shown; a press that comes while it is not is kept
 * as the last event. onResume re-arms it.
 */
public class BackPressHandler {
    public final Object callback;
    public boolean enabled;
    public int pressCount;
    public Runnable lastEvent;

    public BackPressHandler(Object callback) {
        this.callback = callback;
    }

    public void handle(Runnable action) {
        if (enabled) {
            pressCount++;
            action.run();
        } else {
            lastEvent = action;
        }
    }
}
