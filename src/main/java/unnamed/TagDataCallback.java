package unnamed;

/** Hands the loaded activities on to the action waiting for one of them (presenter, tag, callback). */
public class TagDataCallback implements DataCallback {
    public final EditActivitiesPresenter presenter;
    public final Object tag;
    public final DataCallback callback;

    public TagDataCallback(EditActivitiesPresenter presenter, Object tag, DataCallback callback) {
        this.presenter = presenter;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onData(Object tags) {
        callback.onData(tags);
    }
}
