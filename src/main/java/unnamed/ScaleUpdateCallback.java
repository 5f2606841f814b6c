package unnamed;

/** After scales are saved (index, scale manager, callback): the caches are cleared, the callback runs. */
public class ScaleUpdateCallback implements CompletionCallback {
    public final int index;
    public final ScaleManager scaleManager;
    public final ActivityCallback callback;

    public ScaleUpdateCallback(int index, ScaleManager scaleManager, ActivityCallback callback) {
        this.index = index;
        this.scaleManager = scaleManager;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        DataModuleProvider.getDataModule().clearAllCaches();
        callback.call();
    }
}
