package unnamed;

/** Hands the loaded scales on to the action waiting for one of them (presenter, scale, callback). */
public class ScaleCallback implements ResultCallback {
    public final EditActivitiesPresenter presenter;
    public final Object scale;
    public final ResultCallback callback;

    public ScaleCallback(EditActivitiesPresenter presenter, Object scale, ResultCallback callback) {
        this.presenter = presenter;
        this.scale = scale;
        this.callback = callback;
    }

    @Override
    public void onResult(Object scales) {
        callback.onResult(scales);
    }
}
