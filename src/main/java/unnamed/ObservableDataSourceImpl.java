package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loads subscribed since they were made and reruns them on notifyChanged.
 */
public class ObservableDataSourceImpl implements ObservableDataSource, DataObservable {

    private final List<Runnable> loads = new ArrayList<>();

    @Override
    public void subscribe(Runnable load) {
        loads.add(load);
        load.run();
    }

    @Override
    public void notifyChanged() {
        for (Runnable load : new ArrayList<>(loads)) {
            load.run();
        }
    }
}
