package unnamed;

/** Sends a request in the background and tells the callback when it is done. */
public class TrackerImpl implements Tracker {

    public TrackerImpl() {
    }

    public void launch(Object scope, TrackerCallback callback, TrackerTask task) {
        TaskRunner.runAsync(task, callback);
    }
}
