package unnamed;

/** Reruns the loads watching the data, then tells the callback. */
public class DataUpdateTask implements Runnable {

    private final DataObservable observable;
    private final DataCallback callback;

    public DataUpdateTask(DataObservable observable, DataCallback callback) {
        this.observable = observable;
        this.callback = callback;
    }

    @Override
    public void run() {
        observable.notifyChanged();
        callback.onData(null);
    }
}
