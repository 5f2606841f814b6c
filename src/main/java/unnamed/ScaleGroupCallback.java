/*
 * Hands whatever scales it receives straight on to the wrapped callback, unchanged and on the same
 * thread, so the caller sees exactly the loader's result.
 */
package unnamed;

/** Receives all scales for a scale action (presenter, callback). */
public class ScaleGroupCallback implements ResultCallback {
    public final EditActivitiesPresenter presenter;
    public final ResultCallback callback;

    public ScaleGroupCallback(EditActivitiesPresenter presenter, ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResult(Object scales) {
        callback.onResult(scales);
    }
}
