package unnamed;

/**
 * Keeps the load subscribed last (the memories screen shown) and reruns it on notifyChanged.
 */
public class ObservableDataSourceImpl implements ObservableDataSource, DataObservable {

    private Runnable lastLoad;

    @Override
    public void subscribe(Runnable load) {
        lastLoad = load;
        load.run();
    }

    @Override
    public void notifyChanged() {
        if (lastLoad != null) {
            lastLoad.run();
        }
    }
}
