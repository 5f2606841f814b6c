package unnamed;

/** Runs a load now and again whenever the data it reads changes. */
public interface DataObservable {

    void subscribe(Runnable load);

    void notifyChanged();
}
