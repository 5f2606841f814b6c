package unnamed;

/**
 * Told when a free-trial screen's offer has loaded, keyed by the screen's action. 25: the trial
 * screen shows the prices (loaded) or has nothing to show them with.
 */
public class TrialObserver {
    public final int action;
    public final ActivityInterface screen;

    public TrialObserver(int action, ActivityInterface screen) {
        this.action = action;
        this.screen = screen;
    }

    public void onLoaded(boolean loaded) {
        if (action == 25) {
            screen.refreshPrices();
        }
    }
}
