package unnamed;

/**
 * Hands the free-trial provider's load result to a trial observer.
 */
public class ObserverAdapter {
    public final TrialProviderImpl provider;
    public final TrialObserver observer;

    public ObserverAdapter(TrialProviderImpl provider, TrialObserver observer) {
        this.provider = provider;
        this.observer = observer;
    }

    public void onStatus(boolean loaded) {
        observer.onLoaded(loaded);
    }
}
